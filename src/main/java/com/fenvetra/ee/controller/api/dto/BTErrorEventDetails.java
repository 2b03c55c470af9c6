/*
 * A subtype of EventDetails that adds no fields; both constructors pass straight to EventDetails.
 */
package com.fenvetra.ee.controller.api.dto;

public class BTErrorEventDetails extends EventDetails {

    private static final long serialVersionUID = 1L;

    public BTErrorEventDetails() {
        super();
    }
    
    public BTErrorEventDetails(NameValuePair[] eventDetails) {
        super(eventDetails);
    }

}
