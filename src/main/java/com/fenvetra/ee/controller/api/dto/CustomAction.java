/*
 * An Action with two extra strings, a tag and a custom type. deepCopy builds a new CustomAction,
 * lets Action copy its own fields against the given Application, then copies both strings.
 */
package com.fenvetra.ee.controller.api.dto;

public class CustomAction extends Action {

    private static final long serialVersionUID = -2223248980137465188L;

    private String tag;

    private String customType;

    @Override
    public Action deepCopy(Application app) {
        CustomAction newItem = new CustomAction();
        super.deepCopy(newItem, app);
        newItem.setTag(getTag());
        newItem.setCustomType(getCustomType());
        return newItem;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

}
