/*
 * Scoped config object describing a compute center with a type, an array of properties and a
 * description. The accessors store and return references unchanged. toString appends these fields
 * to the inherited text, separated by four spaces.
 */
package com.fenvetra.ee.controller.api.dto;

public class ComputeCenter extends AScopedConfigObject
{
    private ComputeCenterType computeCenterType;
    
    private Property [] properties;
    
    private String description;

    public ComputeCenterType getComputeCenterType() { return this.computeCenterType; }
    public void setComputeCenterType(ComputeCenterType pcomputeCenterType) { this.computeCenterType = pcomputeCenterType; }
    
    public Property [] getProperties() { return this.properties; }
    public void setProperties(Property [] pproperties) { this.properties = pproperties; }
    
    public String getDescription() { return this.description; }
    public void setDescription(String pdescription) { this.description = pdescription; }

    @Override
    public String toString() {
        String TAB = "    ";
        String retValue = "";
        // properties is concatenated directly, so the output shows the array's type and identity
        // hash rather than its elements.
        retValue = "ComputeCenter ( "
            + super.toString()
            + TAB
            + "computeCenterType = "
            + this.computeCenterType 
            + TAB
            + "properties = "
            + this.properties
            + TAB
            + "description = "
            + this.description
            + TAB
            + " )";
    
        return retValue;
    }
}
