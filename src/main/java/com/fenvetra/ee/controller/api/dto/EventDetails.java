/*
 * Carries the detail of one event: its id, name-value detail pairs, typed properties and user
 * comments. getValues searches the detail pairs by name substring and collects the matching values
 * in array order. The protected constructor rejects a null detail array, but the no-argument
 * constructor leaves it null, so getValues needs the details set first.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.util.collections.CollectionHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Searched by getValues; left null by the no-argument constructor until setEventDetails is
     * called.
     */
    private NameValuePair[] eventDetails;
    private TypedNameValuePair[] eventProperties;
    private UserComment[] userComments;
    private long eventId;

    public EventDetails() {

    }

    /**
     * Rejects a null array up front, so an instance built this way can always be searched by
     * getValues.
     */
    protected EventDetails(NameValuePair[] eventDetails) {
        if (eventDetails == null) {
            throw new NullPointerException("name-value pair event details is null");
        }

        this.eventDetails = eventDetails;
    }
    
    /**
     * Matches on substring, not equality, because indexOf(key) >= 0 holds whenever the key appears
     * anywhere in the name. For example, key "host" collects the values of pairs named "host",
     * "hostName" and "virtualhost", in array order, and the match is case-sensitive. It throws
     * NullPointerException if the detail array, a pair, or a pair's name is null.
     */
    public String[] getValues(String key) {
    	List<String> vals = new ArrayList<String>();
    	for (NameValuePair pair : getEventDetails()) {
    		if (pair.getName().indexOf(key) >= 0) {
    			vals.add(pair.getValue());
    		}
    	}
    	// Builds the result array presized to the number of matches, so it is empty rather than
    	// null when nothing matches.
    	return CollectionHelper.collectionToArray(vals, new String[vals.size()]);
    }

    public NameValuePair[] getEventDetails() {
        return eventDetails;
    }

    public void setEventDetails(NameValuePair[] eventDetails) {
        this.eventDetails = eventDetails;
    }

    public UserComment[] getUserComments() {
        return userComments;
    }

    public void setUserComments(UserComment[] userComments) {
        this.userComments = userComments;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public long getEventId() {
        return eventId;
    }

    public TypedNameValuePair[] getEventProperties() {
        return eventProperties;
    }

    public void setEventProperties(TypedNameValuePair[] eventProperties) {
        this.eventProperties = eventProperties;
    }

}
