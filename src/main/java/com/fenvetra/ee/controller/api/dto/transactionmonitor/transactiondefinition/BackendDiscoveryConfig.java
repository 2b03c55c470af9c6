package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * How backends of one exit point type are discovered and identified.
 */
public class BackendDiscoveryConfig implements SingularitySerializable {

    private String name;
    private String exitPointType;
    private BackendIdentityOption[] identityOptions;
    private boolean discoveryEnabled;
    private boolean correlationSupported;
    private boolean correlationEnabled;

    public BackendDiscoveryConfig(String name, String exitPointType, BackendIdentityOption[] identityOptions,
                                  boolean discoveryEnabled, boolean correlationSupported, boolean correlationEnabled) {
        this.name = name;
        this.exitPointType = exitPointType;
        this.identityOptions = identityOptions;
        this.discoveryEnabled = discoveryEnabled;
        this.correlationSupported = correlationSupported;
        this.correlationEnabled = correlationEnabled;
    }
}
