/*
 * Configuration that gathers a value at a method invocation: a name, a gatherer type string, a
 * position and an optional ObjectDataTransformer, at protobuf tags 2 to 5. Only setters are
 * exposed, and deepCopy builds an independent copy through them.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;

/**
 * Gathers a value at a method invocation: the invoked object, an argument (by position) or the return value.
 */
@GenProto
public class MethodInvocationDataGathererConfig implements SingularitySerializable {

    @FieldPosition(2)
    private String name;
    @FieldPosition(3)
    private String gathererType;
    @FieldPosition(4)
    private int position;
    @FieldPosition(5)
    private ObjectDataTransformer objectDataTransformer;

    public void setName(String name) {
        this.name = name;
    }

    public void setGathererType(String gathererType) {
        this.gathererType = gathererType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setObjectDataTransformer(ObjectDataTransformer objectDataTransformer) {
        this.objectDataTransformer = objectDataTransformer;
    }

    public MethodInvocationDataGathererConfig deepCopy() {
        MethodInvocationDataGathererConfig copy = new MethodInvocationDataGathererConfig();
        copy.setName(name);
        copy.setGathererType(gathererType);
        copy.setPosition(position);
        // The strings and the int are immutable or primitive, so they are shared directly. The
        // transformer is copied through its own deepCopy, and a null transformer stays null
        // instead of causing a NullPointerException.
        copy.setObjectDataTransformer(objectDataTransformer == null ? null : objectDataTransformer.deepCopy());
        return copy;
    }
}
