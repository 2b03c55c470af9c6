/*
 * Name-value pair whose value is either a String or a Long, with a type tag naming which one. The
 * typed constructors set the name, tag and value together, while the setters change each
 * independently. Static helpers search an array for the first pair with a given name and matching
 * tag, with one variant that falls back to a default.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

/**
 * A name value pair that either has a String or a long value.
 * 
 */
@IgnoreProtoGen
public class TypedNameValuePair extends APersistentObject implements SingularitySerializable
{

    private static final long serialVersionUID = 1L;
    private String name;
    /**
     * Set by the typed constructors. The value setters do not update it, so the tag and the
     * populated value field can disagree. The static lookups trust this tag.
     */
    private NameValuePairType type;
    private String stringValue = null;
    private Long longValue = null;

    
    public TypedNameValuePair() {
    	
    }
    
    
    public TypedNameValuePair(String name, String value) {
    	this.name = name;
    	type = NameValuePairType.STRING;
    	stringValue = value;
    }


    public TypedNameValuePair(String name, long value) {
    	this.name = name;
    	type = NameValuePairType.LONG;
    	longValue = value;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return the stringValue or the longValue or null
     */
    public Object getObjectValue()
    {
        // If both values are set, the string wins. For example, a pair holding "x" and 5 returns
        // "x".
        if(stringValue != null)
        {
            return stringValue;
        }
        if(longValue != null)
        {
            return longValue;
        }

        return null;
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
     * @return the longValue
     */
    public Long getLongValue()
    {
        return longValue;
    }

    /**
     * @param longValue
     *            the longValue to set
     */
    public void setLongValue(Long longValue)
    {
        this.longValue = longValue;
    }

    public NameValuePairType getType()
    {
        return type;
    }

    public void setType(NameValuePairType type)
    {
        this.type = type;
    }
    
    @Override
    public String toString() {
    	Object value = getObjectValue();
    	// Prints, for example, "port : Long = 8080". When neither value is set, both the type name
    	// and the value print as null.
    	return name + " : " + (value == null ? null : value.getClass().getSimpleName()) + " = " + value;
    }

	/**
	 * Returns the first pair whose name matches and whose type is STRING. It returns null for a
	 * null array or when nothing matches.
	 */
	public static String getStringValue(String propertyName, TypedNameValuePair[] typedNameValuePairs) {
		String val = null;
		if(typedNameValuePairs != null){
			for (TypedNameValuePair tnvp : typedNameValuePairs) {
				if (tnvp.getName().equals(propertyName) && tnvp.type == NameValuePairType.STRING) {
					val = tnvp.getStringValue();
					break;
				}
			}
		}
		return val;
	}

	public static Long getLongValue(String propertyName, TypedNameValuePair[] typedNameValuePairs) {
		Long val = null;
		if(typedNameValuePairs != null){
			for (TypedNameValuePair tnvp : typedNameValuePairs) {
				if (tnvp.getName().equals(propertyName) && tnvp.type == NameValuePairType.LONG) {
					val = tnvp.getLongValue();
					break;
				}
			}
		}
		return val;
	}

	/**
	 * Uses the Long lookup, which matches only LONG-typed pairs. For example, if the name is
	 * absent, a call with defaultVal 30 returns 30.
	 */
	public static long getLongValue(String propertyName, TypedNameValuePair[] typedNameValuePairs, long defaultVal) {
		Long val = getLongValue(propertyName, typedNameValuePairs);
		if(val != null){
			return val;
		}
		else{
			return defaultVal;
		}
	}
}
