/*
 * Adds nothing to InfrastructureAffectedEntityMatchCriteria; it only gives these criteria a
 * distinct type.
 */
package com.fenvetra.ee.controller.api.dto.policies;

public class OverallAffectedEntityMatchCriteria extends InfrastructureAffectedEntityMatchCriteria {

    private static final long serialVersionUID = 1L;

}
