/*
 * One backend identity property with its transform and segment name/value pairs and an enabled
 * flag, tagged for protobuf generation at positions 2 to 5. Its values are set only through the
 * constructors.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;

/**
 * One backend property used to identify a backend, with how its value is transformed.
 */
@GenProto
public class BackendIdentityOption implements SingularitySerializable {

    @FieldPosition(2)
    private String name;
    @FieldPosition(3)
    private NameValuePair[] transformProperties;
    @FieldPosition(4)
    private NameValuePair[] segmentProperties;
    @FieldPosition(5)
    private boolean enabled;

    /**
     * Delegates to the four-argument constructor with enabled set to true, so options built this
     * way start enabled.
     */
    public BackendIdentityOption(String name, NameValuePair[] transformProperties, NameValuePair[] segmentProperties) {
        this(name, transformProperties, segmentProperties, true);
    }

    /**
     * Both arrays are kept by reference, so the caller and this option share them.
     */
    public BackendIdentityOption(String name, NameValuePair[] transformProperties, NameValuePair[] segmentProperties,
                                 boolean enabled) {
        this.name = name;
        this.transformProperties = transformProperties;
        this.segmentProperties = segmentProperties;
        this.enabled = enabled;
    }
}
