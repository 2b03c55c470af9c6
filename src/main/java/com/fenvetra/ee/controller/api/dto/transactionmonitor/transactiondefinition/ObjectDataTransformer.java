/*
 * Describes how a gathered object becomes a value: a transformer type, getter method names and a
 * field name, at protobuf tags 2 to 4. The varargs constructor and setter take getter names
 * inline, setObjectStateGetterMethodsArr takes an existing array, and deepCopy produces a copy
 * that shares no getter array with the original.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;

/**
 * Turns a gathered object into a value: by a getter chain, a field or toString (see the transformer type).
 */
@GenProto
public class ObjectDataTransformer implements SingularitySerializable {

    @FieldPosition(2)
    private String transformerType;
    @FieldPosition(3)
    private String[] objectStateGetterMethods;
    @FieldPosition(4)
    private String fieldName;

    public ObjectDataTransformer() {
    }

    /**
     * A call with no getter names stores an empty array, not null; only an explicit null array
     * stores null.
     */
    public ObjectDataTransformer(String transformerType, String... objectStateGetterMethods) {
        this.transformerType = transformerType;
        this.objectStateGetterMethods = objectStateGetterMethods;
    }

    public void setTransformerType(String transformerType) {
        this.transformerType = transformerType;
    }

    public void setObjectStateGetterMethods(String... objectStateGetterMethods) {
        this.objectStateGetterMethods = objectStateGetterMethods;
    }

    public void setObjectStateGetterMethodsArr(String[] objectStateGetterMethods) {
        this.objectStateGetterMethods = objectStateGetterMethods;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public ObjectDataTransformer deepCopy() {
        // The getter array is cloned so that edits to either object's array stay separate; a null
        // array stays null rather than throwing.
        ObjectDataTransformer copy = new ObjectDataTransformer(transformerType,
                objectStateGetterMethods == null ? null : objectStateGetterMethods.clone());
        copy.setFieldName(fieldName);
        return copy;
    }
}
