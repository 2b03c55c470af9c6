/*
 * Persistent method definition naming a class, how that class is matched and a method, tagged for
 * protobuf generation at positions 2 to 4.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

/**
 * A method to instrument: the class (matched as given by the match type) and the method name.
 */
@GenProto
public class POJOMethodDefinition extends APersistentObject {

    @FieldPosition(2)
    private POJOMatchType matchType;
    @FieldPosition(3)
    private String className;
    @FieldPosition(4)
    private String methodName;

    public POJOMethodDefinition(POJOMatchType matchType, String className, String methodName) {
        this.matchType = matchType;
        this.className = className;
        this.methodName = methodName;
    }

    /**
     * Builds a new definition from the same three values; only those are passed, and nothing here
     * sets the copy's id.
     */
    @Override
    public POJOMethodDefinition copy() {
        return new POJOMethodDefinition(matchType, className, methodName);
    }
}
