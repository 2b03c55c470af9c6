/*
 * Sends string-valued metrics as "string-metric" arguments, each carrying one name and value,
 * together with a timestamp and a node id. The host/port constructor appends "/stringmetrics" to
 * the URL for the client side. The servlet constructor parses the timestamp and all name/value
 * pairs up front. getTimestamp and getStrMetrics build the same values lazily on instances that
 * were not built from a servlet request.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.rest.RESTArgument;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.controller.request.spi.IAppAgentRequest;
import com.fenvetra.ee.util.logging.ILogger;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class MetricStringDataRequest extends AControllerRequest implements IAppAgentRequest {

    public static final String STRING_METRIC_TAG = "string-metric";

    public static final String NAME_ATTR = "name";

    public static final String VALUE_ATTR = "value";

    public static final String STRING_METRICS_SUFFIX = "stringmetrics";

    public static final String NODE_ID = "node-id";

    private static final String TS_TAG = "timestamp";

    private Map<String,String> strMetrics;

    private Date timestamp;

    public MetricStringDataRequest(HttpServletRequest request, ILogger logger) throws RequestReadException {
        super(request, logger);
        logger.debug("url is " + this.url);

        // A missing or non-numeric timestamp argument throws NumberFormatException out of the
        // constructor.
        timestamp = new Date(Long.parseLong(this.getValueForArgument(TS_TAG)));

        strMetrics = new HashMap<String, String>();
        List<RESTArgument> args = this.getRequestArguments();
        for (RESTArgument argument: args)
        {
            if (argument.getName().equals(STRING_METRIC_TAG))
            {
                Map<String, String> attrs = argument.getAttributes();
                // Pairs go into a HashMap, so a name sent twice keeps only its last value.
                strMetrics.put(attrs.get(NAME_ATTR),attrs.get(VALUE_ATTR));
            }
        }

    }

    public MetricStringDataRequest(final String controllerHost, final int controllerPort, final String machineId, ILogger logger) {
        super(controllerHost, controllerPort, machineId, logger);
        url = url + "/" + STRING_METRICS_SUFFIX;
    }

    public long getMachine() {
        return Long.parseLong(this.getMachineId());
    }

    public void setTimestamp(Date timestamp){
        addArgumentWithNoAttributes(TS_TAG, String.valueOf(timestamp.getTime()));
    }

    public void setComponentNodeId(String nodeID){
        addArgumentWithNoAttributes(NODE_ID, nodeID);
    }

    /**
     * A missing node id reaches Long.parseLong as null, which throws NumberFormatException, so
     * both an absent and a non-numeric id return -1.
     */
    public long getComponentNodeId(){
        try{
            return Long.parseLong(getValueForArgument(NODE_ID));
        }catch(NumberFormatException e){
            logger.warn("Error parsing NODE ID from metric request", e);
            return -1;
        }
    }

    
     /**
      * Each call adds a separate "string-metric" argument with one name/value pair.
      */
     public void addProperty(String key,String value){
        addArgumentWithSingleNameValueAttributeOnly(STRING_METRIC_TAG,key,value);

    }

    public Date getTimestamp(){
         if(timestamp == null){
             timestamp = new Date(Long.parseLong(this.getValueForArgument(TS_TAG)));
         }
        return timestamp;

    }

    /**
     * Built only on the first call; properties added afterwards are not reflected in the returned
     * map.
     */
    public Map<String,String> getStrMetrics(){
        if(strMetrics == null){
            strMetrics = new HashMap<String, String>();
            List<RESTArgument> args = this.getRequestArguments();
            for (RESTArgument argument: args)
            {
                if (argument.getName().equals(STRING_METRIC_TAG))
                {
                    Map<String, String> attrs = argument.getAttributes();
                    strMetrics.put(attrs.get(NAME_ATTR),attrs.get(VALUE_ATTR));
                }
            }
        }

        return strMetrics;
    }
}
