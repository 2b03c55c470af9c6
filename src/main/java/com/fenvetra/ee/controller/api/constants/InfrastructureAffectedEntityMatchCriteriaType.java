package com.fenvetra.ee.controller.api.constants;

//this is related to the entities that suffer health violations for infrastructure policies, so make a separate enum
// from what is used by snapshot policies (health violation match criteria types)

public enum InfrastructureAffectedEntityMatchCriteriaType {
    APPLICATION, // all tier nodes suffer health violation
    ALL_TIERS, // given tier's nodes suffer health violation
    SPECIFIC_TIERS, // given tiers' nodes suffer health violation
    NODES // given account scoped nodes suffer health violation
}
