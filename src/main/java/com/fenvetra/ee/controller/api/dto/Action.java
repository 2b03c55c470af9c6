/*
 * Abstract base for actions that add a priority and a description to the inherited id. Subclasses
 * supply deepCopy(Application), and the shared deepCopy helper fills in the base fields on the new
 * instance.
 */
package com.fenvetra.ee.controller.api.dto;

import java.io.Serializable;

public abstract class Action extends AAppConfigObject implements Serializable
{
    private static final long serialVersionUID = 5215416718466086288L;

    private int priority;

    private String description;

    public Action()
    {
    }

    abstract public Action deepCopy(Application newApp);

    /**
     * Sets the copy's id to 0L and copies only the priority, then returns the same newItem it was
     * given.
     */
    public Action deepCopy(Action newItem, Application app)
    {
        newItem.setId(0L);
        newItem.setPriority(this.getPriority());
        return newItem;
    }

    public int getPriority()
    {
        return this.priority;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public static Long[] convertActionsToIds(Action[] actions)
    {
        // Keeps input order: ids[i] comes from actions[i].
        Long[] ids = new Long[actions.length];
        for (int i = 0; i < actions.length; i++)
        {
            ids[i] = actions[i].getId();
        }
        return ids;
    }

    public void setDescription(String des)
    {
        this.description = des;
    }

    public String getDescription()
    {
        return this.description;
    }
}
