package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

/**
 * A page the application redirects to on an error, which is then counted as an error.
 */
@GenProto
public class ErrorRedirectPage implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;
}
