/*
 * Configuration object tied to one application component by its numeric id, adding that id to the
 * name, id and version inherited from AConfigObject. The deepCopy here chains to the parent's
 * deepCopy.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@GenProto
public class AAppComponentConfigObject extends AConfigObject
	  implements SingularitySerializable 
{
	@IgnoreProtoGen
  private static final long serialVersionUID = 1L;

     @FieldPosition(2)
	  private long applicationComponentId;
	  
	  public long getApplicationComponentId() {
	    return applicationComponentId;
	  }

	  public void setApplicationComponentId(long applicationComponentId) {
	    this.applicationComponentId = applicationComponentId;
	  }


	  @Override
	  public String toString() {
	    final String TAB = "    ";
	    String retValue = "";
	    // The output wraps the parent's toString, which already holds id and name, and then
	    // appends the component id.
	    retValue = "AConfigObject ( " + super.toString()
	            + TAB + "applicationComponentId = " + applicationComponentId
	            + TAB + " )";
	    return retValue;
	  }
    
    
    /**
     * The parent copies only the name, so after this call dto has this object's name and component
     * id while its own id and version stay as they were.
     */
    public void deepCopy(AAppComponentConfigObject dto) {
      super.deepCopy(dto);
      dto.setApplicationComponentId(this.applicationComponentId);
    }

}
