/*
 * Pairs the end time of a timeslice with the environment properties gathered for it.
 */
package com.fenvetra.ee.agent.commonservices.propertygeneration.properties;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EnvPropertiesForTimeslice {
    private final Date timesliceEndTimestamp;
    private final Map<String, String> properties;

    /**
     * Copies the properties: the service clears its map right after publishing.
     */
    public EnvPropertiesForTimeslice(Date timesliceEndTimestamp, Map<String, String> properties) {
        this.timesliceEndTimestamp = timesliceEndTimestamp;
        // Because of the copy, later changes to the caller's map do not reach this object;
        // getProperties returns this copy itself, not a further copy.
        this.properties = new HashMap<String, String>(properties);
    }

    public Date getTimesliceEndTimestamp() {
        return timesliceEndTimestamp;
    }

    public Map<String, String> getProperties() {
        return properties;
    }
}
