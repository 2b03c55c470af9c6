package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.AConfigObject;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

/**
 * Base of the named configurations that sit below a global one (AGlobalHierarchicalConfigObject)
 * in a configuration hierarchy.
 */
@IgnoreProtoGen
public abstract class ASubHierarchicalConfigObject extends AConfigObject
{
    private static final long serialVersionUID = 1L;
}
