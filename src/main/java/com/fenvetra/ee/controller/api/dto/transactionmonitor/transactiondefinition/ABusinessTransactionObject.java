package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

/**
 * Base of the business transactions and the groups of them.
 */
@GenProto
public abstract class ABusinessTransactionObject extends APersistentObject
{
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;
}
