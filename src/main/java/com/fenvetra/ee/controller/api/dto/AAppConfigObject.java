/*
 * Configuration object tied to one application by its numeric id, on top of the name, id and
 * version from AConfigObject.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@GenProto
public class AAppConfigObject extends AConfigObject
{
	@IgnoreProtoGen
	private static final long serialVersionUID = 1L;

        /**
         * A primitive long, so an unset value reads as 0.
         */
        @FieldPosition(2)
	private long applicationId;

	public long getApplicationId() 
	{
		return applicationId;
	}

	public void setApplicationId(long applicationId) 
	{
		this.applicationId = applicationId;
	}
	
	
	@Override
	public String toString() 
	{
	    final String TAB = "    ";
	    String retValue = "";
	    // Wraps the parent's text, which already holds id and name, then appends applicationId.
	    retValue = "AConfigObject ( " + super.toString()
	            + TAB + "applicationId = " + applicationId
	            + TAB + " )";
	    return retValue;
	}
}
