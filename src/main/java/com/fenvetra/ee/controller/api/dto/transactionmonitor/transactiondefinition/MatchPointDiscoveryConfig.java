/*
 * Holds discovery settings for a match point: an enabled flag, exclude rules, a resolution mode
 * and a DiscoveryNamingConfig. The naming scheme object and a string map of scheme properties are
 * marked transient, so serializers that honour that modifier leave them out. The properties map is
 * built lazily from the naming config the first time it is read. The resolution falls back to
 * FIRST_ENTRY_POINT whenever it is unset.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.DiscoveryResolution;

import java.util.Map;

public class MatchPointDiscoveryConfig {

    private boolean enabled;

    private transient Object namingScheme;

    private transient Map<String, String> namingSchemeProperties;

    private ExcludeRule[] excludes;

    private DiscoveryResolution discoveryResolution;

    private DiscoveryNamingConfig namingConfig;

    public MatchPointDiscoveryConfig() {
    }

    /**
     * Leaves the naming config and resolution null; the resolution getter still reports the
     * default.
     */
    public MatchPointDiscoveryConfig(boolean enabled, Object namingScheme, ExcludeRule[] excludes) {
        this.enabled = enabled;
        this.namingScheme = namingScheme;
        this.excludes = excludes;
    }

    public void setNamingScheme(Object namingScheme) {
        this.namingScheme = namingScheme;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Object getNamingScheme() {
        return namingScheme;
    }

    public Map<String, String> getNamingSchemeProperties() {
        // Built only once: after the first call with a naming config present, later changes to
        // that config are not seen until setNamingSchemeProperties(null) clears the map and forces
        // a rebuild. With no naming config the result stays null.
        if (namingSchemeProperties == null && namingConfig != null) {
            namingSchemeProperties = NameValuePair.convertNameValuePairsToMap(namingConfig.getProperties());
        }
        return namingSchemeProperties;
    }

    public void setNamingSchemeProperties(Map<String, String> namingSchemeProperties) {
        this.namingSchemeProperties = namingSchemeProperties;
    }

    public ExcludeRule[] getExcludes() {
        return excludes;
    }

    public void setExcludes(ExcludeRule[] excludes) {
        this.excludes = excludes;
    }

    public DiscoveryResolution getDiscoveryResolution() {
        // A null field, whether never set or cleared with setDiscoveryResolution(null), reads as
        // FIRST_ENTRY_POINT, so this getter never returns null.
        if (discoveryResolution != null) {
            return discoveryResolution;
        }
        return DiscoveryResolution.FIRST_ENTRY_POINT;
    }

    public void setDiscoveryResolution(DiscoveryResolution discoveryResolution) {
        this.discoveryResolution = discoveryResolution;
    }

    public DiscoveryNamingConfig getNamingConfig() {
        return namingConfig;
    }

    public void setNamingConfig(DiscoveryNamingConfig namingConfig) {
        this.namingConfig = namingConfig;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
