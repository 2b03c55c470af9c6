package com.fenvetra.ee.controller.api.dto;

/**
 * Defines a set of property definitions associated with a particular OS type.
 */
public class OSTypedPropertyDefinitions
{

    /**
     * Pairs one OSType with its property definitions. OSType equality depends only on its name.
     */
    private OSType osType;

    private PropertyDefinition[] propertyDefinitions;

    /**
     * @return the osType
     */
    public OSType getOsType()
    {
        return osType;
    }


    /**
     * @param osType the osType to set
     */
    public void setOsType(OSType osType)
    {
        this.osType = osType;
    }


    /**
     * @return the propertyDefinitions
     */
    public PropertyDefinition[] getPropertyDefinitions()
    {
        return propertyDefinitions;
    }


    /**
     * @param propertyDefinitions the propertyDefinitions to set
     */
    public void setPropertyDefinitions(PropertyDefinition[] propertyDefinitions)
    {
        this.propertyDefinitions = propertyDefinitions;
    }


    /*
     *  (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        final String TAB = "    ";
        
        String retValue = "";
        
        // Unlike the other DTOs, this output leaves out super.toString().
        retValue = "OSTypedPropertyDefinitions ( "
            + "osType = " + this.osType + TAB
            + "propertyDefinitions = " + this.propertyDefinitions + TAB
            + " )";
    
        return retValue;
    }
}
