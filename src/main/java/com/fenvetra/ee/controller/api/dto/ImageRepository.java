/*
 * Scoped configuration object for an image repository, holding its repository type, a property
 * array and a description, with a toString for logging.
 */
package com.fenvetra.ee.controller.api.dto;

public class ImageRepository extends AScopedConfigObject {

    private ImageRepositoryType imageRepositoryType;

    /**
     * The array is stored and returned as is, so a change made through either reference shows in
     * this object.
     */
    private Property[] properties;

    private String description;

    public ImageRepositoryType getImageRepositoryType() {
        return imageRepositoryType;
    }

    public void setImageRepositoryType(ImageRepositoryType imageRepositoryType) {
        this.imageRepositoryType = imageRepositoryType;
    }

    public Property[] getProperties() {
        return properties;
    }

    public void setProperties(Property[] properties) {
        this.properties = properties;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
	public String toString() {
       // Builds one line that joins the superclass text and each field, separated by four spaces.
       String TAB = "    ";

       String retValue = "";

       retValue = "ImageRepository ( " +
           super.toString() + TAB +
           "imageRepositoryType = " + this.imageRepositoryType + TAB +
           "properties = " + this.properties + TAB +
           "description = " + this.description + TAB +
           " )";

       return retValue;
    }




}
