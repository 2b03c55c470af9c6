package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * One backend property used to identify a backend, with how its value is transformed.
 */
public class BackendIdentityOption implements SingularitySerializable {

    private String name;
    private NameValuePair[] transformProperties;
    private NameValuePair[] segmentProperties;
    private boolean enabled;

    public BackendIdentityOption(String name, NameValuePair[] transformProperties, NameValuePair[] segmentProperties) {
        this(name, transformProperties, segmentProperties, true);
    }

    public BackendIdentityOption(String name, NameValuePair[] transformProperties, NameValuePair[] segmentProperties,
                                 boolean enabled) {
        this.name = name;
        this.transformProperties = transformProperties;
        this.segmentProperties = segmentProperties;
        this.enabled = enabled;
    }
}
