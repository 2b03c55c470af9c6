/*
 * Mutable bean describing a named parser rule. It holds a POJO method definition, strings naming a
 * write method and its parameters, an invoked class and method, and a header prefix, plus an int
 * of parameter indexes. It extends APersistentObject. Every field except name carries
 * @IgnoreProtoGen, as does the class itself. No field is validated or defaulted: each setter
 * stores its argument as given, so any of them may be null and paramIndexes starts at 0.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

@IgnoreProtoGen
public class EUMParserRule extends APersistentObject {
    @IgnoreProtoGen
    private POJOMethodDefinition methodDefinition;
    @IgnoreProtoGen
    private String writeMethodParams;
    @IgnoreProtoGen
    private String writeMethodName;
    @IgnoreProtoGen
    private int paramIndexes;
    @IgnoreProtoGen
    private String invokeMethodName;
    @IgnoreProtoGen
    private String invokeClassName;
    @IgnoreProtoGen
    private String headerPrefix;
    private String name;

    public String getHeaderPrefix() {
        return headerPrefix;
    }

    public void setHeaderPrefix(String headerPrefix) {
        this.headerPrefix = headerPrefix;
    }

    public String getWriteMethodParams() {
        return writeMethodParams;
    }

    public void setWriteMethodParams(String writeMethodParams) {
        this.writeMethodParams = writeMethodParams;
    }

    public String getWriteMethodName() {
        return writeMethodName;
    }

    public void setWriteMethodName(String writeMethodName) {
        this.writeMethodName = writeMethodName;
    }

    public int getParamIndexes() {
        return paramIndexes;
    }

    public void setParamIndexes(int paramIndexes) {
        this.paramIndexes = paramIndexes;
    }

    public String getInvokeMethodName() {
        return invokeMethodName;
    }

    public void setInvokeMethodName(String invokeMethodName) {
        this.invokeMethodName = invokeMethodName;
    }

    public String getInvokeClassName() {
        return invokeClassName;
    }

    public void setInvokeClassName(String invokeClassName) {
        this.invokeClassName = invokeClassName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored reference itself, so changes made to the returned definition show up in
     * this rule too.
     */
    public POJOMethodDefinition getMethodDefinition() {
        return methodDefinition;
    }

    public void setMethodDefinition(POJOMethodDefinition methodDefinition) {
        this.methodDefinition = methodDefinition;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order. String fields are wrapped in single quotes,
        // while methodDefinition and paramIndexes are printed bare. methodDefinition is rendered
        // by its own toString, or as null.
        return "EUMParserRule{" +
                "methodDefinition=" + methodDefinition +
                ", writeMethodParams='" + writeMethodParams + '\'' +
                ", writeMethodName='" + writeMethodName + '\'' +
                ", paramIndexes=" + paramIndexes +
                ", invokeMethodName='" + invokeMethodName + '\'' +
                ", invokeClassName='" + invokeClassName + '\'' +
                ", headerPrefix='" + headerPrefix + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
