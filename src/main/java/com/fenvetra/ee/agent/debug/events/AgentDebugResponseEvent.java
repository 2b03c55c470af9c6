/*
 * Response event with the fixed type "RESPONSE" and a serializable object. Its own key/value store
 * is separate from the base class attributes.
 */
package com.fenvetra.ee.agent.debug.events;

import java.io.Serializable;
import java.util.HashMap;

public class AgentDebugResponseEvent extends AgentDebugEventBase {
    private HashMap<String, Object> otherObjects = new HashMap<String, Object>();

    public static final String ATTR_SELF_RESOLUTION_INFO = "self-resolution-info";

    public AgentDebugResponseEvent(Serializable object) {
        super("RESPONSE", object);
        
    }

    public void addAttribute(String key, Object value) {
        otherObjects.put(key, value);
    }
    
    /**
     * Returns the stored value even when that value is null, as long as the key was added. The
     * default is used only for keys that were never added.
     */
    public Object getAttribute(String key, Object defaultValue) {
        return (otherObjects.containsKey(key)) ? otherObjects.get(key) : defaultValue ;
    }
}
