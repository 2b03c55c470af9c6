package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

/**
 * A comment a user attached to an event, incident or snapshot.
 */
@GenProto
public class UserComment implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;
}
