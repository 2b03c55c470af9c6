/*
 * Adds a name to the persistent id and version, and provides lookup helpers over arrays of such
 * objects. Callers can gather all names in array order or find the first object whose name
 * matches.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

/**
 * The base class for the basic configuration objects that provides an ID and a name.
 */
@GenProto
public abstract class AConfigObject 
extends APersistentObject 
{
	@IgnoreProtoGen
	private static final long serialVersionUID = 1L;

        @FieldPosition(2)
	  private String name;

	    public String getName() {
	        return this.name;
	    }

	    public void setName(String name) 
	    {
	        this.name = name;
	    }
	    
	    /**
	     * Copies only the name; id and version of dto are left unchanged, and subclasses call this
	     * first before copying their own fields.
	     */
	    public void deepCopy(AConfigObject dto) {
	    	dto.setName(this.name);
	    }
	    
	    
	    @Override
	    public String toString() {
	        final String TAB = "    ";
	        String retValue = "";
	        retValue = "AConfigObject ( " + super.toString()
	                + TAB + "id = " + this.getId()
	                + TAB + "name = " + this.name
	                + TAB + " )";
	        return retValue;
	    }

	    /**
	     * Returns names in the same order as objects, null names included; a null array or a null
	     * element throws NullPointerException.
	     */
	    public static String[] getNames(AConfigObject[] objects)
	    {
	    	String[] names = new String[objects.length];
	    	int i=0;
	    	for (AConfigObject obj : objects)
	    	{
	    		names[i++] = obj.getName();
	    	}
	    	return names;
	    }

	    /**
	     * Linear search returning the first match, so with duplicate names the earliest wins; no
	     * match gives null, and a null name argument throws NullPointerException.
	     */
	    @SuppressWarnings({ "rawtypes" })
        public static <T extends AConfigObject> T getByName(T[] objects, String name) 
	    {
	    	for (T obj : objects)
	    	{
	    		if (name.equals(obj.getName()))
	    			return obj;
	    	}
	    	return null;
	    }
}
