package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.AConfigObject;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

/**
 * Base of the named configurations that sit at the top of a configuration hierarchy;
 * deepCopy(AConfigObject) copies the common part.
 */
@IgnoreProtoGen
public abstract class AGlobalHierarchicalConfigObject extends AConfigObject
{
    private static final long serialVersionUID = 1L;
}
