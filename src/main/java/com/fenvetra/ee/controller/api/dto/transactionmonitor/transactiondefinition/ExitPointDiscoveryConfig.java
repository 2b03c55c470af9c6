/*
 * Discovery settings for an exit point: three independent switches for discovery naming, metrics
 * and correlation, plus a default naming configuration. ExitMatchPointConfig holds one of these as
 * its discovery config. Every field is plain and mutable, so the booleans start false and the
 * naming config starts null until a setter runs.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public class ExitPointDiscoveryConfig {

    private boolean enableDiscoveryNaming;

    private boolean enableMetrics;

    private boolean enableCorelation;

    /**
     * Declared with the AExitPointDiscoveryNamingConfig type, so any subtype of it can be stored
     * here.
     */
    private AExitPointDiscoveryNamingConfig defaultNamingConfig;

    public boolean isEnableDiscoveryNaming() {
        return enableDiscoveryNaming;
    }

    public void setEnableDiscoveryNaming(boolean enableDiscoveryNaming) {
        this.enableDiscoveryNaming = enableDiscoveryNaming;
    }

    public boolean isEnableMetrics() {
        return enableMetrics;
    }

    public void setEnableMetrics(boolean enableMetrics) {
        this.enableMetrics = enableMetrics;
    }

    public boolean isEnableCorelation() {
        return enableCorelation;
    }

    public void setEnableCorelation(boolean enableCorelation) {
        this.enableCorelation = enableCorelation;
    }

    public AExitPointDiscoveryNamingConfig getDefaultNamingConfig() {
        return defaultNamingConfig;
    }

    public void setDefaultNamingConfig(AExitPointDiscoveryNamingConfig defaultNamingConfig) {
        this.defaultNamingConfig = defaultNamingConfig;
    }

}
