/*
 * Names the class and method whose argument or return value splits a transaction, and the chain of
 * getter names applied to that value. Each field has a plain getter and setter that stores the
 * value as given.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * Splits a transaction by the value of a method argument (or return value) reached through a getter chain.
 */
public class MethodTransactionSplitConfig implements SingularitySerializable {

    /**
     * className and methodName default to null until set.
     */
    private String className;
    private String methodName;
    /**
     * Both ints default to 0 until set.
     */
    private int argumentIndex;
    private int argumentLength;
    private boolean returnType;
    /**
     * Getter names are stored and returned by reference, so a caller that edits the array after
     * setRecursiveGetter also changes this configuration.
     */
    private String[] recursiveGetter;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public int getArgumentIndex() {
        return argumentIndex;
    }

    public void setArgumentIndex(int argumentIndex) {
        this.argumentIndex = argumentIndex;
    }

    public int getArgumentLength() {
        return argumentLength;
    }

    public void setArgumentLength(int argumentLength) {
        this.argumentLength = argumentLength;
    }

    public boolean isReturnType() {
        return returnType;
    }

    public void setReturnType(boolean returnType) {
        this.returnType = returnType;
    }

    public String[] getRecursiveGetter() {
        return recursiveGetter;
    }

    public void setRecursiveGetter(String[] recursiveGetter) {
        this.recursiveGetter = recursiveGetter;
    }
}
