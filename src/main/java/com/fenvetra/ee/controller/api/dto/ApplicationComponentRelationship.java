/*
 * Serializable type with no fields of its own, only its serialization version. That version is
 * marked IgnoreProtoGen while the class is marked GenProto.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

/**
 * A relationship between two application components (tiers).
 */
@GenProto
public class ApplicationComponentRelationship implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;
}
