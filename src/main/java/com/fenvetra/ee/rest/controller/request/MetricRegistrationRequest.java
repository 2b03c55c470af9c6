/*
 * Handles metric registration between agent and controller. The agent lists metrics it has no ids
 * for yet, each with a name, rollup types, hole-fill type and optional alert config id, under one
 * agent type. The controller answers with name-to-id pairs under the same "metric" tag and may
 * list rejected names as "invalid-metric". Client instances collect arguments through the setters
 * before the payload is generated. The string constructor rebuilds an instance from an XML
 * response body, and the servlet constructor reads an incoming request.
 */
package com.fenvetra.ee.rest.controller.request;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.RawMetricIdentifier;
import com.fenvetra.ee.rest.RESTArgument;
import com.fenvetra.ee.rest.RESTArgumentType;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.ResponseReadException;
import com.fenvetra.ee.rest.controller.request.spi.IAppAgentRequest;
import com.fenvetra.ee.rest.controller.request.spi.controller.IMetricControllerRegistrationRequest;
import com.fenvetra.ee.util.JavaLogging.JavaLogger;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.xml.XMLParseUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

public class MetricRegistrationRequest extends AControllerRequest implements IAppAgentRequest, IMetricControllerRegistrationRequest{

    public static String METRIC_REGISTRATION_SUFFIX = "metricregistration";

    /**
     * Parses the XML body into request arguments and then calls createSimpleArguments with the
     * "name" and "id" keys. Each of the three parse failures is logged together with the body and
     * rethrown as ResponseReadException.
     */
    public MetricRegistrationRequest(String responseBody , ILogger logger) throws ResponseReadException {
        super(logger);
        try {
            Document xmlDoc = XMLParseUtility.getXmlDocumentFromString(responseBody);
            addArgumentsFromXMLPayload(xmlDoc);
        } catch (SAXException e) {
            logger.error("Error parsing XML reading REST response \n" + responseBody + "\n", e);
            throw new ResponseReadException(e);
        } catch (IOException e) {
            logger.error("Error reading REST response \n" + responseBody + "\n", e);
            throw new ResponseReadException(e);
        } catch (ParserConfigurationException e) {
            logger.error("Error reading REST response, Parser configuration error \n" + responseBody + "\n", e);
            throw new ResponseReadException(e);
        }
        createSimpleArguments("name", "id");
    }

    //creates a client request
    public MetricRegistrationRequest(ILogger logger) {
        super(logger);
    }

    //creates a client request
    public MetricRegistrationRequest(ILogger logger, final String controllerHost, final int controllerPort, final String machineId){
        super(controllerHost, controllerPort, machineId, logger);
        url = url + "/" + METRIC_REGISTRATION_SUFFIX;
    }

    public MetricRegistrationRequest(HttpServletRequest servletRequest, ILogger logger) throws RequestReadException {
        super(servletRequest, logger);
    }

    public void setComponentNodeId(String nodeID) {
        addArgumentWithNoAttributes("node-id", nodeID);
    }

    /**
     * Returns 0 when no node id was set; a non-numeric value throws NumberFormatException.
     */
    public long getComponentNodeId(){
        if(getValueForArgument("node-id")==null){
            return 0L;
        }
        return Long.parseLong(getValueForArgument("node-id"));
    }

    /**
     * Writes one "agent-type" argument and then one "metric" argument per identifier. Both rollup
     * types must be non-null because toString is called on them.
     */
    public void setUnregisteredMetrics(List<RawMetricIdentifier> metricList, AgentType agentType) {
        addArgumentWithNoAttributes("agent-type", agentType.name());
        for(RawMetricIdentifier metric: metricList) {
            Map<String, String> attributes = new HashMap<String, String>();
            attributes.put("name", metric.getName());
            attributes.put("time-rollup-type", metric.getTimeRollupType().toString());
            attributes.put("cluster-rollup-type", metric.getClusterRollupType().toString());
            if (metric.getHoleType() == null) {
                // The default hole type is written back into the caller's identifier, not only
                // into the request.
                metric.setHoleType(MetricHoleHandlingType.REGULAR_COUNTER);
            }
            attributes.put("hole-fill-type", metric.getHoleType().toString());
            if (metric.getLiteAlertConfigId() != null) {
                attributes.put("lite-alert-config-id", metric.getLiteAlertConfigId());
            }
            addArgumentWithAttributesOnly("metric", attributes);
        }
    }

    /**
     * Makes two passes over the arguments. The first finds the agent type, where the last
     * "agent-type" wins and a null value falls back to APP_AGENT. The second builds one identifier
     * per "metric" argument. If no agent-type argument exists, every identifier gets a null agent
     * type.
     */
    public List<RawMetricIdentifier> getUnregisteredMetricList(){
        AgentType agentType = null;
        List<RawMetricIdentifier> metricList = new ArrayList<RawMetricIdentifier>();
        for (RESTArgument argument: this.getRequestArguments()) {
            if (argument.getName().equals("agent-type")) {
                String agentStr = argument.getValue();
                if (agentStr == null) {
                    logger.debug("agent type attribute not found for metric upload, defaulting to app agent");
                    agentType = AgentType.APP_AGENT;
                    continue;
                } else {
                    logger.debug("setting agent type for metric upload" + agentStr);
                    agentType = AgentType.valueOf(agentStr);
                }
            }
        }

        for (RESTArgument argument: this.getRequestArguments()) {
            if (argument.getName().equals("metric")) {
                Map<String, String> attrs = argument.getAttributes();
                RawMetricIdentifier id = new RawMetricIdentifier();
                id.setName(attrs.get("name"));
                // Enum.valueOf needs the exact constant name; a missing attribute throws
                // NullPointerException and an unknown name throws IllegalArgumentException.
                id.setTimeRollupType(MetricTimeRollupType.valueOf(attrs.get("time-rollup-type")));
                id.setClusterRollupType(MetricClusterRollupType.valueOf(attrs.get("cluster-rollup-type")));
                id.setHoleType(MetricHoleHandlingType.valueOf(attrs.get("hole-fill-type")));
                id.setAgentType(agentType);
                String alertId = attrs.get("lite-alert-config-id");
                if(alertId!=null){
                    id.setLiteAlertConfigId(alertId);
                }
                metricList.add(id);

            }
        }

        return metricList;
    }
    
    /**
     * Adds one "metric" argument per map entry, with the key as name and the value as id, for
     * example "m1" -> "42" gives name=m1, id=42.
     */
    public void setRegisteredMetrics(Map<String,String> registeredMetrics){
        for(Map.Entry<String,String> entry:registeredMetrics.entrySet()){
            Map<String,String> attribMap = new HashMap<String,String>(2);
            attribMap.put("name",entry.getKey());
            attribMap.put("id",entry.getValue());
            addArgumentWithAttributesOnly("metric",attribMap);
        }

    }

    @Override
    public String toString(){
        return getRequestArguments().toString();
    }

    public Map<String,String> getRegisteredMetrics(){
        return getNameValueAttributeMapForArgument("metric",RESTArgumentType.STRING);
    }

    /**
     * True only when the argument is present and equals "true" ignoring case, as
     * Boolean.parseBoolean decides.
     */
    public boolean isContextualLoggingEnabled() {
        String booleanValue = getValueForArgument("contextual-logging");
        return booleanValue != null && Boolean.parseBoolean(booleanValue);
    }

    public void setMachineId(String machineId){
        this.machineId = machineId;
    }

    /**
     * Round-trip demo: it builds a request with three name/id pairs, a node id and the
     * contextual-logging flag, generates the XML payload, parses it back through the string
     * constructor and prints the recovered map.
     */
    public static void main(String args[]) throws Exception{
        MetricRegistrationRequest req1 = new MetricRegistrationRequest(new JavaLogger(Logger.getAnonymousLogger()));
        Map<String,String> unregMetricsMap = new HashMap<String,String>();
        unregMetricsMap.put("unregmetric1","reg1");
        unregMetricsMap.put("unregmetric2","reg2");
        unregMetricsMap.put("unregmetric3","reg3");
        req1.setRegisteredMetrics(unregMetricsMap);
        req1.setComponentNodeId("abc");
        req1.setContextualLoggingEnabled(true);
        String res1 = req1.generatePayload();
        System.out.println("->"+req1 + " " + res1);

        MetricRegistrationRequest readReq1 = new MetricRegistrationRequest(res1, new JavaLogger(Logger.getAnonymousLogger()));
        System.out.println(" ->" + readReq1.getRegisteredMetrics());

    }
    
    /**
     * Each name becomes its own "invalid-metric" argument carrying only a name attribute.
     */
    public void setInvalidMetrics(Set<String> metrics){
        for(String entry:metrics){
            Map<String,String> attribMap = new HashMap<String,String>(2);
            attribMap.put("name",entry);
            addArgumentWithAttributesOnly("invalid-metric",attribMap);
        }

    }

    /**
     * Returns the key set of the parsed name map, so names sent more than once appear only once.
     */
    public Set<String> getInvalidMetrics(){
         Map<String,String> invalidMetrics = getNameValueAttributeMapForArgument("invalid-metric",RESTArgumentType.STRING);
        return invalidMetrics.keySet();
    }
}
