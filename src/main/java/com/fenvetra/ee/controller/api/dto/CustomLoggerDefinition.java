/*
 * Holds a persistent, serializable definition of a custom logger: a POJOMethodDefinition for the
 * logging method, the indexes of that method's parameters that carry the exception and the
 * message, a name, and a disable flag. Each field has a FieldPosition number from 2 to 6, and
 * serialVersionUID is marked IgnoreProtoGen. The class only stores these values and prints them in
 * toString. The code here does not check that the indexes fit the method.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

@GenProto
public class CustomLoggerDefinition extends APersistentObject implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;
    
    /**
     * Each FieldPosition number belongs to one field, and no two fields share a number.
     */
    @FieldPosition(value = 2)
    private POJOMethodDefinition definition;
    
    /**
     * Parameter index into the method described by definition. It is 0 until set, so an unset
     * definition points at the first parameter.
     */
    @FieldPosition(value = 3)
    private int methodParamExceptionIndex;
    
    @FieldPosition(value = 4)
    private String name;
    
    /**
     * Starts false, so a new definition is not disabled until setDisable(true) is called.
     */
    @FieldPosition(value = 5)
    private boolean disable;
    
    /**
     * Works like methodParamExceptionIndex but for the message argument. It also defaults to 0, so
     * both indexes start equal.
     */
    @FieldPosition(value = 6)
    private int methodParamMessageIndex;

    
    // setters and getters
    
    public POJOMethodDefinition getDefinition() {
        return definition;
    }

    public void setDefinition(POJOMethodDefinition definition) {
        this.definition = definition;
    }

    public int getMethodParamExceptionIndex() {
        return methodParamExceptionIndex;
    }

    public void setMethodParamExceptionIndex(int methodParamExceptionIndex) {
        this.methodParamExceptionIndex = methodParamExceptionIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public int getMethodParamMessageIndex() {
        return methodParamMessageIndex;
    }

    public void setMethodParamMessageIndex(int methodParamMessageIndex) {
        this.methodParamMessageIndex = methodParamMessageIndex;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CustomLoggerDefinition");
        // Appending definition uses its own toString. A null definition prints as "null".
        sb.append("{definition=").append(definition);
        sb.append(", methodParamExceptionIndex=").append(methodParamExceptionIndex);
        sb.append(", name=").append(name);
        sb.append(", disable=").append(disable);
        sb.append(", methodParamMessageIndex=").append(methodParamMessageIndex);
        sb.append('}');
        return sb.toString();
    }
    
    
}
