/*
 * Pairs a PropertyBinding with a string value. The static lookup finds a value by the name of its
 * binding's source property definition.
 */
package com.fenvetra.ee.controller.api.dto;

public class PropertyBindingValue extends APersistentObject
{
    private PropertyBinding binding;

    private String value;

    /**
     * @return the value
     */
    public String getValue()
    {
        return value;
    }

    /**
     * @param value
     *            the value to set
     */
    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * @return the binding
     */
    public PropertyBinding getBinding()
    {
        return binding;
    }

    /**
     * @param binding
     *            the binding to set
     */
    public void setBinding(PropertyBinding binding)
    {
        this.binding = binding;
    }

    public static PropertyBindingValue getValueByPropertyDefinitionName(String name, PropertyBindingValue... values)
    {
        if (values == null)
        {
            return null;
        }
        for (PropertyBindingValue value : values)
        {
            // Returns the first value whose binding's source definition has the given name. A null
            // array, an empty array or no match returns null, and every element checked needs a
            // non-null binding and definition.
            if (value.binding.getFromPropertyDefinition().getName().equals(name))
            {
                return value;
            }
        }
        return null;
    }
}
