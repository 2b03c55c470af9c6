/*
 * Holds the settings for one object source, tagged by objectType as a static field, a POJO method,
 * a constructor or a class name. Alongside the tag it keeps the field or method definition it
 * points at, a transformer for its identifying name and an instance-count flag. The isStaticField,
 * isMethod and isConstructor checks compare objectType with the string constants, so objectType
 * must be set before any of them is called. copy builds a separate instance by copying each nested
 * definition that is present. The constants and serialVersionUID are marked IgnoreProtoGen, while
 * the instance fields carry FieldPosition values 2 to 6.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ObjectDataTransformer;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

@GenProto
public class POJOObjectConfiguration extends APersistentObject implements SingularitySerializable
{
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    @IgnoreProtoGen
    public static final String STATIC_FIELD_OBJECT_TYPE = "STATIC_FIELD_OBJECT_TYPE";

    @IgnoreProtoGen
    public static final String POJO_METHOD_OBJECT_TYPE = "POJO_METHOD_OBJECT_TYPE";

    @IgnoreProtoGen
    public static final String CONSTRUCTOR_OBJECT_TYPE = "CONSTRUCTOR_OBJECT_TYPE";
    
    @IgnoreProtoGen
    public static final String CLASS_NAME_OBJECT_TYPE = "CLASS_NAME_OBJECT_TYPE";

    @FieldPosition(2)
    private String objectType = null;

    @FieldPosition(3)
    private ClassFieldDefinition classField;

    @FieldPosition(4)
    private POJOMethodDefinition pojoMethod;

    @FieldPosition(5)
    private ObjectDataTransformer identifyingName;
    
    @FieldPosition(6)
    private boolean trackInstanceCount;

    public POJOObjectConfiguration()
    {
    }

    public boolean isStaticField()
    {
        // Calls equals on objectType, so a null type throws NullPointerException. Any other
        // string, CLASS_NAME_OBJECT_TYPE included, makes all three checks return false.
        return objectType.equals(STATIC_FIELD_OBJECT_TYPE);
    }

    public boolean isMethod()
    {
        return objectType.equals(POJO_METHOD_OBJECT_TYPE);
    }

    public boolean isConstructor()
    {
        return objectType.equals(CONSTRUCTOR_OBJECT_TYPE);
    }

    public String getObjectType()
    {
        return objectType;
    }

    public void setObjectType(String objectType)
    {
        this.objectType = objectType;
    }

    public ClassFieldDefinition getClassField()
    {
        return classField;
    }

    public void setClassField(ClassFieldDefinition classField)
    {
        this.classField = classField;
    }

    public POJOMethodDefinition getPojoMethod()
    {
        return pojoMethod;
    }

    public void setPojoMethod(POJOMethodDefinition pojoMethod)
    {
        this.pojoMethod = pojoMethod;
    }

    public boolean isTrackInstanceCount() {
		return trackInstanceCount;
	}

	public void setTrackInstanceCount(boolean trackInstanceCount) {
		this.trackInstanceCount = trackInstanceCount;
	}

	@Override
	public POJOObjectConfiguration copy()
    {
        // Nested objects are copied rather than shared, so edits to the copy's class field, method
        // or name transformer leave this instance unchanged. Absent ones stay null on the copy,
        // and id and version are not set here.
        POJOObjectConfiguration copy = new POJOObjectConfiguration();
        copy.setObjectType(this.objectType);
        if (classField != null)
        {
            copy.setClassField(classField.copy());
        }
        if (pojoMethod != null)
        {
            copy.setPojoMethod(pojoMethod.copy());
        }
        if (identifyingName != null)
        {
            // The name transformer is copied with deepCopy, while the class field and method use
            // copy.
            copy.setIdentifyingName(identifyingName.deepCopy());
        }
        copy.setTrackInstanceCount(this.trackInstanceCount);
        return copy;
    }

	public ObjectDataTransformer getIdentifyingName() {
		return identifyingName;
	}

	public void setIdentifyingName(ObjectDataTransformer identifyingName) {
		this.identifyingName = identifyingName;
	}


}
