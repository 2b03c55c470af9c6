/*
 * A preference value holding one string; a new instance starts with a placeholder until setValue
 * or the public field replaces it.
 */
package com.fenvetra.ee.controller.api.dto.preferences;

public class StringUserPreferenceValue extends AUserPreferenceValue
{
    public String value = "Test String";

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
