/*
 * HTTP request parameter marked for protobuf generation; it declares no fields, so deepCopy just
 * returns a new empty instance.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;

/**
 * An HTTP request parameter gathered by an HTTPRequestDataGathererConfig.
 */
@GenProto
public class HTTPRequestParameter implements SingularitySerializable {

    public HTTPRequestParameter deepCopy() {
        return new HTTPRequestParameter();
    }
}
