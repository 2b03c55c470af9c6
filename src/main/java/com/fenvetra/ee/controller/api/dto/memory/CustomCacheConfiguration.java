/*
 * Describes a user-defined cache: the object holding it, the methods that read from and write to
 * it, an optional element count method, whether get responses drive the hit/miss figures, and an
 * enabled flag. Fields are numbered with @FieldPosition from 2 to 7. copy() builds a duplicate,
 * copying each nested definition through its own copy logic.
 */
package com.fenvetra.ee.controller.api.dto.memory;

import com.fenvetra.ee.controller.api.dto.AAppComponentConfigObject;
import com.fenvetra.ee.controller.api.dto.POJOObjectConfiguration;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

@GenProto
public class CustomCacheConfiguration extends AAppComponentConfigObject implements SingularitySerializable {

	@IgnoreProtoGen private static final long serialVersionUID = 1L;
	
	@FieldPosition(2) private POJOObjectConfiguration cacheObject;
	@FieldPosition(3) private POJOMethodDefinition[] getFromCacheMethods;
	@FieldPosition(4) private POJOMethodDefinition[] setToCacheMethods;
	@FieldPosition(5) private boolean useGetMethodResponseForHitMissCalculation;
	@FieldPosition(6) private POJOMethodDefinition elementCountMethod;
	@FieldPosition(7) private boolean enabled;
	
	public POJOObjectConfiguration getCacheObject() {
		return cacheObject;
	}
	public void setCacheObject(POJOObjectConfiguration cacheObject) {
		this.cacheObject = cacheObject;
	}
	public POJOMethodDefinition[] getGetFromCacheMethods() {
		return getFromCacheMethods;
	}
	/**
	 * As varargs, a call with no arguments stores an empty array, and passing an existing array
	 * stores that same array, not a copy. setSetToCacheMethods behaves the same way.
	 */
	public void setGetFromCacheMethods(
			POJOMethodDefinition ... getFromCacheMethods) {
		this.getFromCacheMethods = getFromCacheMethods;
	}
	public POJOMethodDefinition[] getSetToCacheMethods() {
		return setToCacheMethods;
	}
	public void setSetToCacheMethods(
			POJOMethodDefinition ... setToCacheMethods) {
		this.setToCacheMethods = setToCacheMethods;
	}
	public boolean isUseGetMethodResponseForHitMissCalculation() {
		return useGetMethodResponseForHitMissCalculation;
	}
	public void setUseGetMethodResponseForHitMissCalculation(
			boolean useGetMethodResponseForHitMissCalculation) {
		this.useGetMethodResponseForHitMissCalculation = useGetMethodResponseForHitMissCalculation;
	}
	public POJOMethodDefinition getElementCountMethod() {
		return elementCountMethod;
	}
	public void setElementCountMethod(POJOMethodDefinition elementCountMethod) {
		this.elementCountMethod = elementCountMethod;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	@Override
	public CustomCacheConfiguration copy() {
		CustomCacheConfiguration copy = new CustomCacheConfiguration();
		copy.setCacheObject(this.cacheObject == null ? null : this.cacheObject.copy());
		copy.setElementCountMethod(this.elementCountMethod == null ? null : this.elementCountMethod.copy());
		// Both method arrays go to the inherited getCopies helper with the element class, and its
		// result is set through the varargs setters.
		copy.setGetFromCacheMethods(getCopies(POJOMethodDefinition.class, this.getFromCacheMethods));
		copy.setName(this.getName());
		copy.setSetToCacheMethods(getCopies(POJOMethodDefinition.class, this.setToCacheMethods));
		// Every field, including enabled and the inherited name, must be carried over here; a
		// field left out reads as false or null in the copy.
		copy.setUseGetMethodResponseForHitMissCalculation(useGetMethodResponseForHitMissCalculation);
		copy.setEnabled(this.enabled);
		return copy;
	}
}
