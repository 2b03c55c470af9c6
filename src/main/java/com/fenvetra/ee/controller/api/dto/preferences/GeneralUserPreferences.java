/*
 * A preference value holding an array of name/value pairs; the setter stores the caller's array
 * and the getter returns it without copying.
 */
package com.fenvetra.ee.controller.api.dto.preferences;

import com.fenvetra.ee.controller.api.dto.NameValuePair;

public class GeneralUserPreferences extends AUserPreferenceValue {
	    private NameValuePair[] preferences;

	    public NameValuePair[] getPreferences() {
	        return preferences;
	    }

	    public void setPreferences(NameValuePair[] preferences) {
	        this.preferences = preferences;
	    }
}
