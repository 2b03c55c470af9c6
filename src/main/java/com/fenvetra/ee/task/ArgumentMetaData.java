/*
 * Immutable description of one declared task argument: its name, whether it must be given, and the
 * value to use when it is left out.
 */
package com.fenvetra.ee.task;

/**
 * Meta data of one task argument as declared under task-arguments in task.xml
 */
public class ArgumentMetaData
{
    private final String name;
    private final boolean isRequired;
    private final String defaultValue;

    public ArgumentMetaData(String name, boolean isRequired, String defaultValue)
    {
        this.name = name;
        this.isRequired = isRequired;
        this.defaultValue = defaultValue;
    }

    public String getName()
    {
        return name;
    }

    public boolean isRequired()
    {
        return isRequired;
    }

    public String getDefaultValue()
    {
        return defaultValue;
    }
}
