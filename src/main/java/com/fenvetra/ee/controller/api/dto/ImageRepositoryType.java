/*
 * Describes a kind of image repository: its property definitions, the extra definitions needed
 * when an image is created, a description and an implementation class name. merge folds a newer
 * state into this instance, overwriting the scalar fields and combining both definition arrays
 * through the inherited merge helper.
 */
package com.fenvetra.ee.controller.api.dto;

public class ImageRepositoryType extends AScopedConfigObject {

    private PropertyDefinition[] propertyDefinitions;
    private String description;
    private PropertyDefinition[] imageCreationPropertyDefinitions;
    private String implClassName;

    /**
     * Name, description, built-in flag and implClassName are taken from newState even when they
     * are null there. Only the two definition arrays are combined rather than replaced, with the
     * current array passed first.
     */
    public void merge(ImageRepositoryType newState) {
        setName(newState.getName());
        this.setDescription(newState.getDescription());
        this.setBuiltIn(newState.isBuiltIn());
        this.setImplClassName(newState.getImplClassName());
        PropertyDefinition[] mergedDefs = merge(this.getPropertyDefinitions(),
                newState.getPropertyDefinitions());
        this.setPropertyDefinitions(mergedDefs);
        PropertyDefinition[] mergedImageCreationPropertyDefs = merge(this.getImageCreationPropertyDefinitions(),
                newState.getImageCreationPropertyDefinitions());
        this.setImageCreationPropertyDefinitions(mergedImageCreationPropertyDefs);
    }

    public PropertyDefinition[] getPropertyDefinitions() {
        return propertyDefinitions;
    }

    public void setPropertyDefinitions(PropertyDefinition[] propertyDefinitions) {
        this.propertyDefinitions = propertyDefinitions;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
	public String toString() {
       // The text covers the superclass part, propertyDefinitions and description; it leaves out
       // the image creation definitions and implClassName.
       String TAB = "    ";

       String retValue = "";

       retValue = "ImageRepositoryType ( " +
           super.toString() + TAB +
           "propertyDefinitions = " + this.propertyDefinitions + TAB +
           "description = " + this.description + TAB +
           " )";

       return retValue;
    }

    public String getImplClassName() {
        return implClassName;
    }

    public void setImplClassName(String implClassName) {
        this.implClassName = implClassName;
    }

    public PropertyDefinition[] getImageCreationPropertyDefinitions() {
        return imageCreationPropertyDefinitions;
    }

    public void setImageCreationPropertyDefinitions(PropertyDefinition[] imageCreationPropertyDefinitions) {
        this.imageCreationPropertyDefinitions = imageCreationPropertyDefinitions;
    }

}
