/*
 * Holds named objects shared by the system agent's request handlers in a synchronized map;
 * getAttributeMap hands out a copy, so callers can iterate it without locking and their changes
 * never reach the context.
 */
package com.fenvetra.ee.agent.systemagent.handler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class RequestHandlerContext
{

    private static Logger logger = Logger.getLogger(RequestHandlerContext.class.getName());

    private final Map<String, Object> attributeMap;

    public RequestHandlerContext()
    {
        attributeMap = Collections.synchronizedMap(new HashMap<String, Object>());    
    }

    public void setAttribute(String attributeName, Object attributeValue)
    {
        logger.debug("Set Attribute [" + attributeName + "] to Value[" + attributeValue + "]");
        attributeMap.put(attributeName, attributeValue);
    }

    public Object getAttribute(String attributeName)
    {
        // Returns null for a name that was never set.
        return attributeMap.get(attributeName);
    }

    public Map<String, Object> getAttributeMap()
    {
        return new HashMap<String, Object>(attributeMap);
    }


}
