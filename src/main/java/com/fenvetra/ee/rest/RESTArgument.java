package com.fenvetra.ee.rest;

import com.appdynamics.org.w3c.dom.Element;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents the argument passed
 * in to a REST request.
 * REST request is singular in nature with 
 * many arguments in the payload
 * 
 * An example of RESTArgument is as follows
 *
 * <agent-name>agent-1</agent-name>
 * <running-on>Unix Solaris</running-on>
 * <agent-version>1.0</agent-version>
 * <type>Control Panel</type> 
 * where agent-name is the name
 * type
 * running on
 * Agent version are names of the arguments
 * for a particular REST Request of 
 * type AgentLoginRequest
 * 
 *
 */
public class RESTArgument {
	
	private String name;
	private String value;
	private Element customData;
	private String customDataAsString;
	/**
	 * The constructor overwrites this empty map with whatever it is given, so attributes is null
	 * for arguments built without attributes.
	 */
	private Map<String, String> attributes  = new HashMap<String, String> ();
	private RESTArgumentType type;
	
	public RESTArgument(String name, String value, Map<String, String> attributes, RESTArgumentType type) {
		this.name = name;
		this.value = value;
		this.attributes = attributes;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * An XML-typed argument always reports a null value, even when a value was stored.
	 * Serialization depends on this to take the custom-data branch instead of writing escaped
	 * text.
	 */
	public String getValue() {
		/*if the arguments type is 
		 * XML, then dont send value
		 * a predefined xml data
		 * object is present
		 */
		if(type==RESTArgumentType.XML){
			return null;
		}else{
			return value;
		}
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	public Element getCustomData() {
		return customData;
	}

	public void setCustomData(Element customData) {
		this.customData = customData;
	}

	public String getCustomDataAsString() {
		return customDataAsString;
	}

	public void setCustomDataAsString(String customDataAsString) {
		this.customDataAsString = customDataAsString;
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public void setAttributes(Map<String, String> attributes) {
		this.attributes = attributes;
	}

	public RESTArgumentType getType() {
		return type;
	}

	public void setType(RESTArgumentType type) {
		this.type = type;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		sb.append("REST Argument Name-").append(name)
		  .append("Value -").append(value)
		  .append(" Attributes -").append(attributes)
		  .append(" Type -").append(type);
		
		return sb.toString();
	}
	
}
