/*
 * Indexes a list of REST arguments by name. For each name it keeps an unescaped value, optional
 * per-type name/value attribute pairs and optional XML element data. Lookups for names that are
 * not present return null, or an empty map for attribute queries.
 */
package com.fenvetra.ee.rest;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.util.xml.EscapeUtility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleRESTArguments implements RESTTagNames {

	private Map<String, ArgumentProperties> argumentMap = new HashMap<String,ArgumentProperties>();

    public SimpleRESTArguments(List<RESTArgument> restArguments) {
        parse(restArguments, NAME_ATTR, VALUE_ATTR);
    }

    public SimpleRESTArguments(List<RESTArgument> restArguments, String nameAttr, String valueAttr) {
        parse(restArguments, nameAttr, valueAttr);
	}
	
	/**
	 * The first argument with a given name fixes the value. Later arguments with the same name
	 * only add attribute pairs and may replace the custom data.
	 */
	private void parse(List<RESTArgument> restArguments, String nameAttr, String valueAttr) {

		for (RESTArgument argument : restArguments) {

            String name = argument.getName();
            ArgumentProperties argProperties = argumentMap.get(name);
            if (argProperties == null) {
                argProperties = new ArgumentProperties();

                argumentMap.put(name, argProperties);
                argProperties.setValue(argument.getValue());
            }

			if (argument.getAttributes() != null) {
				// The pair is read from the argument's attributes using nameAttr and valueAttr as
				// keys. For example, with the defaults, attributes {name=port, value=8080} store
				// port mapped to 8080 under the argument's type.
				argProperties.addProperty(argument.getType(), argument.getAttributes().get(nameAttr), argument.getAttributes().get(valueAttr));
            }

            // Only XML-typed arguments set custom data. A later XML argument with the same name
            // overwrites it.
            if (argument.getType() == RESTArgumentType.XML) {
                argProperties.setCustomData(argument.getCustomData());
            }

		}
	}

	public String getValueForArgument(String argName) {
		ArgumentProperties argProps = argumentMap.get(argName);
		if (argProps != null) {
			return argProps.getValue();
		}
		return null;
	}

    public Element getCustomDataForArgument(String argName) {
        ArgumentProperties argProps = argumentMap.get(argName);
		if (argProps != null) {
			return argProps.getCustomData();
		}
		return null;
	}

	public String toString() {
		return argumentMap.toString();
	}

	/**
	 * Returns the stored map itself when one exists, so changes to it affect this object.
	 * Otherwise it returns a new empty map.
	 */
	public Map<String, String> getNameValuePairsForTypeForArgument(String argName, RESTArgumentType type) {
		ArgumentProperties argProps = argumentMap.get(argName);
		if (argProps != null) {
			return argProps.getAttributeNameValuesForType(type);
		}
		return new HashMap<String,String>();
	}

	private static class ArgumentProperties { 

		private String value;
		private Map<RESTArgumentType,Map<String,String>> attributeNameValues;
        private Element customData;

		public ArgumentProperties() {
			attributeNameValues = new HashMap<RESTArgumentType,Map<String,String>>();
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			// The value is XML-unescaped when stored, so getValueForArgument returns the plain
			// text.
			this.value = EscapeUtility.XML.unescape(value);
		}

        public Element getCustomData() {
            return customData;
        }

        public void setCustomData(Element customData) {
            this.customData = customData;
        }

        public void addProperty(RESTArgumentType type, String name, String value) {
			Map<String,String> nameValuePairs = attributeNameValues.get(type);
			if (nameValuePairs == null) {
				nameValuePairs = new HashMap<String,String>();
				attributeNameValues.put(type, nameValuePairs);
			}

			// Within one type, a repeated attribute name keeps only the last value, which is also
			// unescaped.
			nameValuePairs.put(name, EscapeUtility.XML.unescape(value));
		}

		public Map<String,String> getAttributeNameValuesForType(RESTArgumentType type) {
			if (attributeNameValues.get(type) != null) {
				return attributeNameValues.get(type);
			} else {
				return new HashMap<String,String>();
			}
		}

		public String toString() {
			return "Argument Property Value-"+value+"Attributes -"+attributeNameValues;
		}
	}
}
