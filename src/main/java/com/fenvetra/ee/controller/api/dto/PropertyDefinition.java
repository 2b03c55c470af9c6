/*
 * Describes one typed dynamic property: its type, name and required flag, plus constraints and
 * defaults that depend on the type. STRING uses allowed strings and a maximum length, INTEGER and
 * FLOATING_POINT use numeric bounds held as strings, and FILE uses a default file. copy clones
 * every field including id and version, and deepCopy builds on it but resets that identity to
 * zero. merge applies an edited definition onto this one, refuses a type change and takes only the
 * fields that belong to the type. Static helpers find a definition by name in an array and read
 * its default, and createValidProperty builds a sample Property for the type.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.PropertyType;

/**
 * Dynamic property
 *
 *
 */
public class PropertyDefinition extends APersistentObject {

	/**
	 * merge and createValidProperty both switch on this value, so it must be set before either is
	 * called; a switch on a null enum throws NullPointerException.
	 */
	private PropertyType type;
	private String name;
	private String description;
	private boolean required;

	private String[] allowedStringValues;

	private int stringMaxLen;
	/**
	 * Kept as strings; merge uses this same pair for both INTEGER and FLOATING_POINT definitions.
	 */
	private String upperNumericBound;
	private String lowerNumericBound;

	private String defaultStringValue;
	private File defaultFileBinary;

	public String getUpperNumericBound() {
		return upperNumericBound;
	}

	public void setUpperNumericBound(String upperNumericBound)
	{
		this.upperNumericBound = upperNumericBound;
	}

	public String getLowerNumericBound() {
		return lowerNumericBound;
	}

	public void setLowerNumericBound(String lowerNumericBound)
	{
		this.lowerNumericBound = lowerNumericBound;
	}

	@Override
	public PropertyDefinition copy()
	{
		// Copies every scalar field, id and version included, so the result still carries this
		// object's identity; deepCopy gives one with identity reset.
		PropertyDefinition copy = new PropertyDefinition();
		copy.setId(getId());
		copy.setVersion(getVersion());
		copy.setName(getName());
		copy.setType(getType());
		copy.setDescription(getDescription());
		copy.setRequired(isRequired());
		copy.setStringMaxLen(getStringMaxLen());
		copy.setDefaultStringValue(getDefaultStringValue());
		copy.setUpperNumericBound(getUpperNumericBound());
		copy.setLowerNumericBound(getLowerNumericBound());
		// The allowed values go into a fresh array, so replacing an element in one array leaves
		// the other unchanged; the String elements are the same instances. A null array stays null
		// in the copy.
		String[] allowedStringValues = getAllowedStringValues();
		if (allowedStringValues != null)
		{
			String[] allowedStringValuesCopy = new String[allowedStringValues.length];
			for (int i = 0; i < allowedStringValuesCopy.length; i++)
			{
				allowedStringValuesCopy[i] = allowedStringValues[i];
			}
			copy.setAllowedStringValues(allowedStringValuesCopy);
		}
		// The default file goes through its own copy method rather than being shared; a null file
		// leaves the copy's file null.
		File file = getDefaultFileBinary();
		if (file != null)
		{
			copy.setDefaultFileBinary(file.copy());
		}
		return copy;
	}

	public void merge(PropertyDefinition newState)
	{
		// Enum constants are singletons, so a reference comparison checks the type; a changed type
		// is rejected before any field is touched, leaving this object unmodified.
		if (getType() != (newState.getType()))
		{
			throw new IllegalArgumentException(
				"property type cannot be changed on merge: existing type=" + this.getType()
					+ "; new type=" + newState.getType());
		}
		// These three fields are taken for every type; the switch below then takes only the fields
		// of the current type and leaves the rest as they were.
		setName(newState.getName());
		setDescription(newState.getDescription());
		setRequired(newState.isRequired());
		PropertyType type = this.getType();
		switch (type)
		{
			case STRING:
				setStringMaxLen(newState.getStringMaxLen());
				// The incoming array reference is stored as is, so this definition and newState
				// share one array afterwards.
				setAllowedStringValues(newState.getAllowedStringValues());
				setDefaultStringValue(newState.getDefaultStringValue());
				break;

			case FILE:
				// Only the file name is taken from the incoming state. The existing file, or a new
				// empty one when there is none, is flagged as upload pending. A null incoming file
				// leaves the current default untouched.
				File newFile = newState.getDefaultFileBinary();
				if (newFile != null)
				{
					File file = getDefaultFileBinary();
					if (file == null)
					{
						file = new File();
						setDefaultFileBinary(file);
					}
					file.setUploadPending(true);
					file.setFileName(newFile.getFileName());
				}
				break;

			case INTEGER:
			case FLOATING_POINT:
				setUpperNumericBound(newState.getUpperNumericBound());
				setLowerNumericBound(newState.getLowerNumericBound());
				break;

			case BOOLEAN:
				break;

			default:
				throw new IllegalArgumentException("Not allowed for type " + this.getType());
		}
	}

	/**
	 * @return the type
	 */
	public PropertyType getType() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(PropertyType type) {

		this.type = type;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return the required
	 */
	public boolean isRequired() {
		return required;
	}
	/**
	 * @param required the required to set
	 */
	public void setRequired(boolean required) {
		this.required = required;
	}
	/**
	 * @return the defaultStringValue
	 */
	public String getDefaultStringValue() {
		return defaultStringValue;
	}
	/**
	 * @param defaultStringValue the defaultStringValue to set
	 */
	public void setDefaultStringValue(String defaultStringValue) {
		this.defaultStringValue = defaultStringValue;
	}
	/**
	 * @return the defaultFileBinary
	 */
	public File getDefaultFileBinary() {
		return defaultFileBinary;
	}
	/**
	 * @param defaultFileBinary the defaultFileBinary to set
	 */
	public void setDefaultFileBinary(File defaultFileBinary) {
		this.defaultFileBinary = defaultFileBinary;
	}
	/**
	 * @return the stringMaxLen
	 */
	public int getStringMaxLen() {
		return stringMaxLen;
	}
	/**
	 * @param stringMaxLen the stringMaxLen to set
	 */
	public void setStringMaxLen(int stringMaxLen) {
		this.stringMaxLen = stringMaxLen;
	}
	/**
	 * @return the allowedStringValues
	 */
	public String[] getAllowedStringValues() {
		return allowedStringValues;
	}

	/**
	 * @param allowedStringValues the allowedStringValues to set
	 */
	public void setAllowedStringValues(String... allowedStringValues)
	{
		this.allowedStringValues = allowedStringValues;
	}

	public static PropertyDefinition getDefinition(PropertyDefinition[] definitions, String name)
	{
		// Linear scan returning the first definition whose name equals the argument, or null when
		// none match; each name checked must be non-null, since equals is called on it.
		for (PropertyDefinition definition : definitions)
		{
			if (definition.getName().equals(name))
			{
				return definition;
			}
		}
		return null;
	}

	public static Object getDefaultValue(PropertyDefinition[] definitions, String name)
	{
		return getDefaultValue(getDefinition(definitions, name));
	}

	/**
	 * A STRING definition yields its default string and any other type yields the default file
	 * binary; a null definition, as getDefinition returns for an unknown name, gives null.
	 */
	public static Object getDefaultValue(PropertyDefinition definition)
	{
		if (definition != null)
		{
			if (definition.getType() == PropertyType.STRING)
			{
				return definition.getDefaultStringValue();
			}
			else
			{
				return definition.getDefaultFileBinary();
			}
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		final String TAB = "    ";

		String retValue = "";

		retValue = "PropertyDefinition ( " + super.toString() + TAB + "id = " + this.getId()
				+ TAB + "type = " + this.type + TAB + "name = " + this.name + TAB
				+ "description = " + this.description + TAB + "required = " + this.required
				+ TAB + "allowedStringValues = " + this.allowedStringValues + TAB
				+ "defaultStringValue = " + this.defaultStringValue + TAB

				+ "stringMaxLen = " + this.stringMaxLen + TAB
					+ "upperNumericBound = " + this.upperNumericBound + TAB
					+ "lowerNumericBound = " + this.lowerNumericBound + TAB

					+ "defaultFileBinary = " + this.defaultFileBinary + TAB + " )";

		return retValue;
	}

    public Property createValidProperty()
    {
        // The property points back at this definition. Its value is chosen by type: the first
        // allowed string or a placeholder for STRING, a file named "file.txt" for FILE, "0" for
        // the numeric types and "true" for BOOLEAN.
        Property property = new Property();
        property.setDefinition(this);

        switch (type)
        {
            case STRING:
                String[] allowedStringValues = getAllowedStringValues();
                // An empty allowed-values array is treated like a missing one and falls through to
                // the placeholders.
                if (allowedStringValues != null && allowedStringValues.length > 0) {
                    property.setStringValue(allowedStringValues[0]);
                } else {
                    // Required properties get a non-blank placeholder, others a single space
                    if (required)
                        property.setStringValue("string-value");
                    else
                        property.setStringValue(" ");
                }
                break;
            case FILE:
                File file = new File();
                file.setFileName("file.txt");
                property.setFileBinary(file);
                break;
            case INTEGER:
            case FLOATING_POINT:
                property.setStringValue(String.valueOf(0));
                break;
            case BOOLEAN:
                property.setStringValue(Boolean.TRUE.toString());
                break;
        }

        return property;
    }

	/**
	 * We don't clone Properties; so just return a copy via {@link #copy} with id and version reset.
	 */
	public PropertyDefinition deepCopy() {
		// copy keeps the id and version, so they are zeroed afterwards; every other field matches
		// copy, including its fresh allowed-values array and copied default file.
		PropertyDefinition deepCopy = this.copy();
		deepCopy.setId(0);
		deepCopy.setVersion(0);
		return deepCopy;
	}

}
