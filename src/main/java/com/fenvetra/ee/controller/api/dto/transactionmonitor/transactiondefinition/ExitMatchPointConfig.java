/*
 * Mutable holder for one exit match point: an enable flag, an exit point type string and its
 * discovery settings. Unlike its proto-annotated neighbours it carries no annotations and
 * implements no serialization interface.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public class ExitMatchPointConfig {

    private boolean enable;

    private String exitPointType;

    private ExitPointDiscoveryConfig discoveryConfig;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getExitPointType() {
        return exitPointType;
    }

    public void setExitPointType(String exitPointType) {
        this.exitPointType = exitPointType;
    }

    public ExitPointDiscoveryConfig getDiscoveryConfig() {
        return discoveryConfig;
    }

    public void setDiscoveryConfig(ExitPointDiscoveryConfig discoveryConfig) {
        this.discoveryConfig = discoveryConfig;
    }

}
