/*
 * Scoped configuration describing a task: its input and output property definitions, a
 * description, an attached File and the name of a custom handler. The class only stores these
 * values and checks none of them. Both array setters keep the given array by reference, so later
 * changes to its elements show through here.
 */
package com.fenvetra.ee.controller.api.dto;

public class TaskDefinition extends AScopedConfigObject {

    private PropertyDefinition[] inputPropertyDefinitions;

    private String description;

    private File file;

    private String customTaskHandler;

    private PropertyDefinition[] outputPropertyDefinitions;

    public PropertyDefinition[] getInputPropertyDefinitions() {
        return inputPropertyDefinitions;
    }

    /**
     * Accepts varargs, so definitions can be listed inline; a call with no arguments stores a
     * zero-length array.
     */
    public void setInputPropertyDefinitions(PropertyDefinition... inputPropertyDefinitions) {
        this.inputPropertyDefinitions = inputPropertyDefinitions;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getCustomTaskHandler() {
        return customTaskHandler;
    }

    public void setCustomTaskHandler(String customTaskHandler) {
        this.customTaskHandler = customTaskHandler;
    }

    /**
     * Gets the output property definitions for the task definition
     * @return The output property definitions
     */
    public PropertyDefinition[] getOutputPropertyDefinitions() {
        // Returns the stored array itself, so callers that change its elements change this
        // definition.
        return this.outputPropertyDefinitions;
    }

    /**
     * Sets the output property definitions for the task definition
     * 
     * @param outputPropertyDefinitions The output property definitions
     */
    public void setOutputPropertyDefinitions(PropertyDefinition... outputPropertyDefinitions) {
        this.outputPropertyDefinitions = outputPropertyDefinitions;
    }

    /**
     * Prints only the input definitions, under the label propertyDefinitions, as an array identity
     * string rather than its contents. Output definitions do not appear in the text.
     */
    @Override
    public String toString() {
        final String TAB = "    ";
        String retValue = "";
        retValue = "TaskDefinition ( "
            + super.toString() + TAB
            + "propertyDefinitions = " + this.inputPropertyDefinitions + TAB
            + "description = " + this.description + TAB
            + "file = " + this.file + TAB
            + "customTaskHandler = " + this.customTaskHandler + TAB
            + " )" ;
        
        return retValue;
    }
}
