/*
 * Holds a name, an activity type, default parameters and an ordered array of tasks on top of a
 * persistent base object, with plain accessors and no checks.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.ActivityType;

public class Activity extends APersistentObject
{
    private String name;
    private Task[] tasks;
    private ActivityType type;
    private ActivityParameters defaultParameters;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Task[] getTasks()
    {
        return tasks;
    }

    /**
     * Varargs: setTasks() with no arguments stores an empty array, while an array the caller
     * passes is kept as is, not copied.
     */
    public void setTasks(Task... tasks)
    {
        this.tasks = tasks;
    }

    public ActivityType getType()
    {
        return type;
    }

    public void setType(ActivityType type)
    {
        this.type = type;
    }

    public ActivityParameters getDefaultParameters()
    {
        return defaultParameters;
    }

    public void setDefaultParameters(ActivityParameters defaultParameters)
    {
        this.defaultParameters = defaultParameters;
    }
}
