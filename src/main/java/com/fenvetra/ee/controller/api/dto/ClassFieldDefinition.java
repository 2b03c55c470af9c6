/*
 * Persistent, serializable reference to a static field, identified by a class name and a field
 * name. getRuleContextID derives an int from the two names plus a fixed "STATIC_FIELD" tag, so the
 * result depends only on those names. copy builds a new instance carrying just the two names, so
 * superclass state keeps its defaults in the copy.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@GenProto
public class ClassFieldDefinition extends APersistentObject implements SingularitySerializable {

    @IgnoreProtoGen
	private static final long serialVersionUID = 1L;
    @FieldPosition(2)
	private String className;
    @FieldPosition(3)
	private String staticFieldName;
	
	public ClassFieldDefinition() {
		
	}

	public ClassFieldDefinition(String className, String staticFieldName) {
		this.className = className;
		this.staticFieldName = staticFieldName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getStaticFieldName() {
		return staticFieldName;
	}

	public void setStaticFieldName(String staticFieldName) {
		this.staticFieldName = staticFieldName;
	}

	public int getRuleContextID() {
		// Both names must be non-null, or hashCode throws a NullPointerException. The
		// multiply-by-31 steps wrap on int overflow, so the id can be negative.
		int result = className.hashCode();
        result = 31 * result + staticFieldName.hashCode();
        result = 31 * result + "STATIC_FIELD".hashCode();
        
        return result;
	}

    @Override
    public ClassFieldDefinition copy() {
        // Starts from the no-arg constructor and sets only the two names, so nothing held by
        // APersistentObject is carried over.
        ClassFieldDefinition copy = new ClassFieldDefinition();
        copy.setClassName(className);
        copy.setStaticFieldName(staticFieldName);
        return copy;
    }
}
