/*
 * Connects a source PropertyDefinition to a target property name and records whether the binding
 * is available at activity level, workflow level, or both. Apart from accessors, it only overrides
 * copy, which keeps id and version and carries over the four fields.
 */
package com.fenvetra.ee.controller.api.dto;

public class PropertyBinding extends APersistentObject
{
    private PropertyDefinition fromPropertyDefinition;

    /**
     * The two level flags are independent; both are false on a new binding until set.
     */
    private boolean availableAtActivityLevel;

    private boolean availableAtWorkflowLevel;

    private String toPropertyName;

    /**
     * @return the fromPropertyDefinition
     */
    public PropertyDefinition getFromPropertyDefinition()
    {
        return fromPropertyDefinition;
    }

    /**
     * @param fromPropertyDefinition
     *            the fromPropertyDefinition to set
     */
    public void setFromPropertyDefinition(PropertyDefinition fromPropertyDefinition)
    {
        this.fromPropertyDefinition = fromPropertyDefinition;
    }

    /**
     * @return the availableAtActivityLevel
     */
    public boolean isAvailableAtActivityLevel()
    {
        return availableAtActivityLevel;
    }

    /**
     * @param availableAtActivityLevel
     *            the availableAtActivityLevel to set
     */
    public void setAvailableAtActivityLevel(boolean availableAtActivityLevel)
    {
        this.availableAtActivityLevel = availableAtActivityLevel;
    }

    /**
     * @return the availableAtWorkflowLevel
     */
    public boolean isAvailableAtWorkflowLevel()
    {
        return availableAtWorkflowLevel;
    }

    /**
     * @param availableAtWorkflowLevel
     *            the availableAtWorkflowLevel to set
     */
    public void setAvailableAtWorkflowLevel(boolean availableAtWorkflowLevel)
    {
        this.availableAtWorkflowLevel = availableAtWorkflowLevel;
    }

    /**
     * @return the toPropertyName
     */
    public String getToPropertyName()
    {
        return toPropertyName;
    }

    /**
     * @param toPropertyName
     *            the toPropertyName to set
     */
    public void setToPropertyName(String toPropertyName)
    {
        this.toPropertyName = toPropertyName;
    }

    @Override
    public PropertyBinding copy()
    {
        PropertyBinding copy = new PropertyBinding();
        copy.setId(getId());
        copy.setVersion(getVersion());
        copy.availableAtActivityLevel = availableAtActivityLevel;
        copy.availableAtWorkflowLevel = availableAtWorkflowLevel;
        // The source definition is assigned by reference, not copied, so the copy and the original
        // share one PropertyDefinition and a change made through either is seen by both. The
        // strings and booleans need no copying.
        copy.fromPropertyDefinition = fromPropertyDefinition;
        copy.toPropertyName = toPropertyName;
        return copy;
    }

}
