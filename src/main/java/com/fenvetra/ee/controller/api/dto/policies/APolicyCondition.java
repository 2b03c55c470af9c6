package com.fenvetra.ee.controller.api.dto.policies;

import com.fenvetra.ee.controller.api.dto.APersistentObject;

/**
 * <p>Policy Condition base class</p>
 */
public class APolicyCondition extends APersistentObject {

    //~ Static fields/initializers =============================================

    private static final long serialVersionUID = 1L;

    //~ Constructors ===========================================================

    /**
     * Creates a new APolicyCondition object.
     */
    public APolicyCondition() {
    }

}
