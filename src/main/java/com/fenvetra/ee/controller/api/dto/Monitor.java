/*
 * Persistable record linking a definition id to an array of Property values, with accessors and a
 * toString for diagnostics.
 */
package com.fenvetra.ee.controller.api.dto;

public class Monitor extends APersistentObject
{
	/**
	 * Primitive long, so a monitor whose definition was never set reads as 0.
	 */
	private long definitionId;

	private Property[] properties;
    
    /**
     * Leaves definitionId at 0 and properties null until the setters are called.
     */
    public Monitor()
    {
    }

    /**
     * @return the definitionId
     */
    public long getDefinitionId()
    {
        return definitionId;
    }

    /**
     * @param definitionId the definitionId to set
     */
    public void setDefinitionId(long definitionId)
    {
        this.definitionId = definitionId;
    }

    /**
     * @return the properties
     */
    public Property[] getProperties()
    {
        return properties;
    }

    /**
     * @param properties the properties to set
     */
    public void setProperties(Property[] properties)
    {
        this.properties = properties;
    }

    /*
     *  (non-Javadoc)
     * @see com.fenvetra.ee.controller.api.dto.APersistentObject#toString()
     */
    @Override
    public String toString()
    {
        final String TAB = "    ";
        
        String retValue = "";
        
        // Appends both super.toString() and getId(); properties is printed as an array reference,
        // so its elements are not listed.
        retValue = "Monitor ( "
            + super.toString() + TAB
            + "id = " + this.getId() + TAB
            + "definitionId = " + this.definitionId + TAB
            + "properties = " + this.properties + TAB
            + " )";
    
        return retValue;
    }
    
}
