/*
 * Discovery settings for one exit point type: a name, the exit point type as a string, the
 * identity options, and flags for discovery, correlation support and correlation enablement. All
 * six values come only through the constructor, with protobuf tags 2 to 7.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;

/**
 * How backends of one exit point type are discovered and identified.
 */
@GenProto
public class BackendDiscoveryConfig implements SingularitySerializable {

    @FieldPosition(2)
    private String name;
    @FieldPosition(3)
    private String exitPointType;
    @FieldPosition(4)
    private BackendIdentityOption[] identityOptions;
    @FieldPosition(5)
    private boolean discoveryEnabled;
    @FieldPosition(6)
    private boolean correlationSupported;
    @FieldPosition(7)
    private boolean correlationEnabled;

    /**
     * The identityOptions array is stored as passed, not copied, so later changes the caller makes
     * to that array show through here.
     */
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
