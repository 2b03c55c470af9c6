/*
 * Adds no fields of its own: deepCopy passes straight to the inherited hierarchical copy, and the
 * whole class is excluded from proto generation.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

/**
 * Configuration of the EntryMatchPoints in a BT
 */
@IgnoreProtoGen
public class EntryMatchPointConfig extends AGlobalHierarchicalConfigObject {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    public void deepCopy(EntryMatchPointConfig dto) {
        super.deepCopy(dto);
    }

}
