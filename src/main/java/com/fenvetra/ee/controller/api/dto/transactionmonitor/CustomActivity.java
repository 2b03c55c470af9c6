/*
 * A SnapshotExitCall subtype that adds no fields of its own and is annotated IgnoreProtoGen at
 * class level.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@IgnoreProtoGen
public class CustomActivity extends SnapshotExitCall implements SingularitySerializable{
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;
}
