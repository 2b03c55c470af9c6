/*
 * Abstract persistent base with no fields, extended by each affected-entity match criteria class.
 */
package com.fenvetra.ee.controller.api.dto.policies;

import com.fenvetra.ee.controller.api.dto.APersistentObject;

public abstract class APolicyAffectedEntityMatchCriteria extends APersistentObject {

    private static final long serialVersionUID = 1L;

}
