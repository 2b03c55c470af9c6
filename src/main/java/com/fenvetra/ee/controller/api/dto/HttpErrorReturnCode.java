package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

/**
 * An HTTP return code that is counted as an error.
 */
@GenProto
public class HttpErrorReturnCode implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;
}
