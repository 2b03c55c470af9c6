package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * An HTTP request parameter gathered by an HTTPRequestDataGathererConfig.
 */
public class HTTPRequestParameter implements SingularitySerializable {

    public HTTPRequestParameter deepCopy() {
        return new HTTPRequestParameter();
    }
}
