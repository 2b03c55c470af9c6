package com.fenvetra.ee.controller.api.dto.preferences.flowView;

/**
 * A flow view group whose members are determined dynamically.
 */
public class DynamicFlowViewGroup extends FlowViewGroup
{
    /**
     * A string representation of the dynamic filter constraints.
     */
    private String hashCode;

    /**
     * This String accessor does not override Object.hashCode(), which still returns the identity
     * hash.
     */
    public String getHashCode()
    {
        return hashCode;
    }

    public void setHashCode(String hashCode)
    {
        this.hashCode = hashCode;
    }
}
