/*
 * Binds a PropertyDefinition to either a string value or a File, depending on the definition's
 * type. Static helpers look up a property by definition name in an array and read its value: the
 * File for FILE types, the string otherwise. They fall back to a definition's default when the
 * property is missing. copy keeps id and version and copies nested objects with copy, while
 * deepCopy resets id and version to zero and copies nested objects with deepCopy. equals and
 * hashCode use only the definition name and the type-dependent value.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.PropertyType;
import com.fenvetra.ee.util.collections.CollectionHelper;

import java.util.ArrayList;
import java.util.Objects;

public class Property extends APersistentObject
{
    private PropertyDefinition definition;

    private String stringValue;

    private File fileBinary;

    public Property()
    {
    }

    public Property(PropertyDefinition definition, String stringValue)
    {
        this.definition = definition;
        this.stringValue = stringValue;
    }

    @Override
    public Property copy()
    {
        Property copy = new Property();
        copy.setId(getId());
        copy.setVersion(getVersion());
        copy.setStringValue(getStringValue());
        File file = getFileBinary();
        if (file != null)
        {
            copy.setFileBinary(file.copy());
        }
        PropertyDefinition definition = getDefinition();
        if (definition != null)
        {
            copy.setDefinition(definition.copy());
        }
        return copy;
    }

    public Property deepCopy()
    {
        Property deepCopy = new Property();
        // Resetting id to 0L and version to 0 gives a copy that no longer carries this object's
        // persistent identity, unlike copy above.
        deepCopy.setId(0L);
        deepCopy.setVersion(0);
        deepCopy.setStringValue(getStringValue());
        File file = getFileBinary();
        if (file != null)
        {
            deepCopy.setFileBinary(file.deepCopy());
        }
        PropertyDefinition definition = getDefinition();
        if (definition != null)
        {
            deepCopy.setDefinition(definition.deepCopy());
        }
        return deepCopy;
    }

    /**
     * @return the stringValue
     */
    public String getStringValue()
    {
        return stringValue;
    }

    /**
     * @param stringValue
     *            the stringValue to set
     */
    public void setStringValue(String stringValue)
    {
        this.stringValue = stringValue;
    }

    /**
     * @return the definition
     */
    public PropertyDefinition getDefinition()
    {
        return definition;
    }

    /**
     * @param definition
     *            the definition to set
     */
    public void setDefinition(PropertyDefinition definition)
    {
        this.definition = definition;
    }

    public File getFileBinary()
    {
        return fileBinary;
    }

    public void setFileBinary(File fileBinary)
    {
        this.fileBinary = fileBinary;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        else
        {
            if (obj instanceof Property)
            {
                Property propObj = (Property) obj;
                // Both properties must have a definition with a non-null name, or this throws
                // NullPointerException. Values are compared through getPropertyValue, so for a
                // FILE definition the string value is ignored and only the files are compared.
                return (getDefinition().getName().equals(propObj.getDefinition().getName()))
                        && Objects.equals(getPropertyValue(this), getPropertyValue(propObj));
            }
            else
            {
                return false;
            }
        }
    }

    @Override
    public int hashCode()
    {
        // Hashes the same two inputs that equals compares, keeping equal properties at equal hash
        // codes.
        return Objects.hash(getDefinition().getName(), getPropertyValue(this));
    }

    public static Object getRequiredPropertyValue(Property[] properties, String name)
    {
        // Returns null both when no property has the name and when the property's value is null;
        // nothing here throws for a missing name.
        return getPropertyValue(getProperty(properties, name));
    }

    public static Object getPropertyValue(Property property)
    {
        if (property != null)
        {
            // The definition must be non-null; a FILE type returns fileBinary, and any other type
            // returns stringValue.
            if (property.getDefinition().getType() == PropertyType.FILE)
            {
                return property.getFileBinary();
            }
            return property.getStringValue();
        }
        return null;
    }

    public static Property getProperty(Property[] properties, String name)
    {
        // A linear scan that returns the first match by definition name. The properties array must
        // be non-null, as must every element and its definition up to the match. If names repeat,
        // later entries are never reached.
        for (Property property : properties)
        {
            PropertyDefinition definition = property.getDefinition();
            if (definition.getName().equals(name))
            {
                return property;
            }
        }
        return null;
    }

    public static Object getDefaultPropertyValue(Property[] properties, PropertyDefinition[] definitions, String name)
    {
        Property property = getProperty(properties, name);
        if (property != null)
        {
            return getPropertyValue(property);
        }
        // Only used when no property with the name exists; a present property with a null value
        // returns null rather than the default.
        return PropertyDefinition.getDefaultValue(definitions, name);
    }

    @Override
    public String toString()
    {
        String TAB = "    ";
        String retValue = "";
        retValue = "Property ( " + super.toString() + TAB + "id = " + this.getId() + TAB + "definition = "
                + this.definition + TAB + "stringValue = " + this.stringValue + TAB + "fileBinary = " + this.fileBinary
                + TAB + " )";
        return retValue;
    }

    public static Property[] createPropertiesForDefinitions(PropertyDefinition... definitions)
    {
        ArrayList<Property> properties = new ArrayList<Property>(definitions.length);
        for (PropertyDefinition definition : definitions)
        {
            properties.add(definition.createValidProperty());
        }
        // Creates one property per definition, in argument order, each made by the definition
        // itself.
        return CollectionHelper.collectionToArray(properties, new Property[0]);
    }

    public static PropertyDefinition[] getPropertyDefinitionsOfProperties(Property[] properties)
    {
        if (properties == null)
        {
            // A null input yields an empty array; a null element would throw at getDefinition.
            return new PropertyDefinition[0];
        }
        PropertyDefinition[] definitions = new PropertyDefinition[properties.length];
        int i = 0;
        for (Property property : properties)
        {
            definitions[i++] = property.getDefinition();
        }
        return definitions;
    }
}
