package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * Gathers a value at a method invocation: the invoked object, an argument (by position) or the return value.
 */
public class MethodInvocationDataGathererConfig implements SingularitySerializable {

    private String name;
    private String gathererType;
    private int position;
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
        copy.setObjectDataTransformer(objectDataTransformer == null ? null : objectDataTransformer.deepCopy());
        return copy;
    }
}
