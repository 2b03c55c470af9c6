/*
 * Callback given a property's name and its new value as strings.
 */
package com.fenvetra.ee.agent.commonservices;

public interface IPropertyChangeListener {
	void propertyChanged(String propertyName, String propertyValue);
}
