/*
 * Carries agent identity data between agent and controller as named arguments. These are the
 * instance id, controller host and port, credentials, the local host's IPv4 addresses and host
 * names, and mappings from unique local ids to node ids. The servlet constructor reads an incoming
 * request and collects the node-id-mapping arguments into a map. The String constructor rebuilds
 * the arguments from an XML response body, and the empty constructor is the starting point for
 * filling one through the setters. Building one for sending by machine id is refused with an
 * exception.
 */
package com.fenvetra.ee.rest.agent.request;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.rest.RESTArgument;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.ResponseReadException;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.xml.XMLParseUtility;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

public class AgentInitRequest extends AAgentRequest {

    private static final String AGENT_IDENTITY_SUFFIX = "/systemagent/identity";
    private static final String INSTANCE_ID = "instance-id";
    private static final String CONTROLLER_HOST = "controller-host";
    private static final String CONTROLLER_PORT = "controller-port";
    private static final String USER_NAME = "user-name";
    private static final String PASSWORD = "password";
    private static final String UNIQUE_LOCAL_ID = "unique-local-id";
    private static final String NODE_ID = "node-id";
    private static final String NODE_ID_MAPPING = "node-id-mapping";
    public static final String ALL_IPS = "all-ips";

    /**
     * Not supported: the controller cannot initialize an agent with the one way agent.
     *
     * @param machineId machine id of machine running agent
     * @throws UnsupportedOperationException always
     */
    public AgentInitRequest(long machineId, ILogger logger) {
        super(machineId, logger);
        // The suffix is appended just before the exception is thrown, so no object built by this
        // constructor is ever usable.
        url += AGENT_IDENTITY_SUFFIX;
        throw new UnsupportedOperationException("controller initializing agent does not make sense with one way agent!");
    }


    /**
     * The Constructor for when the controller receives this request, parse
     * the xml into arguments
     *
     * @param servletRequest the REST HTTP servlet connection request
     */
    public AgentInitRequest(HttpServletRequest servletRequest, ILogger logger) throws RequestReadException {
        super(servletRequest, logger);
        List<RESTArgument> args = getRequestArguments();
        // Each node-id-mapping argument adds one entry keyed by its unique-local-id attribute, and
        // a repeated key keeps the last value read.
        nodeIDMapping = new HashMap<String, String>();
        for(RESTArgument argument : args){
            System.out.println("parsing node mappings.....");
            if (argument.getName().equals(NODE_ID_MAPPING)){
                Map<String, String> attrs = argument.getAttributes();
                nodeIDMapping.put(attrs.get(UNIQUE_LOCAL_ID), attrs.get(NODE_ID));
            }
        }

        System.out.println("Final node map parsed -<"+nodeIDMapping);

    }


    /**
     * Create this request based on the given REST request body, mainly
     * used by the agent for parsing responses to this requests
     *
     * @param responseBody the body of the REST response
     * @throws ResponseReadException if there is a parsing exception
     */
    public AgentInitRequest(String responseBody, ILogger logger) throws ResponseReadException {
        super(logger);
        try {
            System.out.println("Reading from response body");
            // Every parse failure is logged as a warning and rethrown wrapped in
            // ResponseReadException, so callers handle one exception type. createSimpleArguments
            // runs only after a successful parse.
            Document xmlDoc = XMLParseUtility.getXmlDocumentFromString(responseBody);
            addArgumentsFromXMLPayload(xmlDoc);
        } catch (SAXException e) {
            logger.warn("Error parsing XML reading REST response ", e);
            throw new ResponseReadException(e);
        } catch (IOException e) {
            logger.warn("Error reading REST response ", e);
            throw new ResponseReadException(e);
        } catch (ParserConfigurationException e){
            logger.warn("Error reading REST response, Parser configuration error ", e);
            throw new ResponseReadException(e);
        }
        createSimpleArguments();
    }

    /**
     * Construct an empty request
     */
    public AgentInitRequest(ILogger logger) {
        super(logger);
    }

    public String getInstanceID() {
        return getValueForArgument(INSTANCE_ID);
    }

    public void setInstanceID(Long instanceID) {
        addArgumentWithNoAttributes(INSTANCE_ID, String.valueOf(instanceID));
    }

    public String getControllerHost() {
        return getValueForArgument(CONTROLLER_HOST);
    }

    public void setControllerHost(String controllerHost) {
        addArgumentWithNoAttributes(CONTROLLER_HOST, controllerHost);
    }

    public String getControllerPort() {
        return getValueForArgument(CONTROLLER_PORT);
    }

    public void setControllerPort(String controllerPort) {
        addArgumentWithNoAttributes(CONTROLLER_PORT, controllerPort);
    }

    public String getUserName() {
        return getValueForArgument(USER_NAME);
    }

    public void setUserName(String userName) {
        addArgumentWithNoAttributes(USER_NAME, userName);
    }

    public String getPassword() {
        return getValueForArgument(PASSWORD);
    }

    public void setPassword(String password) {
        addArgumentWithNoAttributes(PASSWORD, password);
    }

    /**
     * Stored as an attribute-only argument, which is the form the servlet constructor reads back
     * through the unique-local-id and node-id attributes.
     */
    public void addNodeIDMapping(String uniqueLocalID, Long nodeID){
        Map<String, String> attribs = new HashMap<String, String>();
        attribs.put(UNIQUE_LOCAL_ID, uniqueLocalID);
        attribs.put(NODE_ID, String.valueOf(nodeID));
        addArgumentWithAttributesOnly(NODE_ID_MAPPING, attribs);
    }

    /**
     * Filled only by the servlet constructor; objects built by the other constructors leave this
     * field null.
     */
    public Map<String, String> getNodeIDMapping(){
        return nodeIDMapping;
    }

    /**
     * The address list is gathered from the local machine at the moment of the call, and
     * generatePayload is called right after it is added.
     */
    public void setBoundIPs() throws IOException{
        addArgumentWithNoAttributes(ALL_IPS, getAllIPs());
        generatePayload();
    }

    /**
     * Splits the comma-joined all-ips value back into its parts. StringTokenizer skips empty
     * tokens, so consecutive commas add no blank entries.
     */
    public String[] getBoundIPs(){
        String allIPs = getValueForArgument(ALL_IPS);
        StringTokenizer tokenizer = new StringTokenizer(allIPs, ",");
        String[] ipList = new String[tokenizer.countTokens()];

        int i=0;
        while(tokenizer.hasMoreTokens())
            ipList[i++] = tokenizer.nextToken();
        return ipList;
    }

    /**
     * Resolves the local host name to all of its addresses and joins them with commas, keeping
     * only IPv4 entries. Each entry is followed by its host name the first time that name appears,
     * and the local host name is appended again at the end. For addresses a1 and a2 both named h,
     * the result is "a1,h,a2,h". If the local host cannot be resolved, an empty string is
     * returned.
     */
    private String getAllIPs(){
        StringBuilder builder = new StringBuilder();
        try {
            InetAddress localHostAddress =  InetAddress.getLocalHost();
            Set<String> hostNames = new HashSet<String>();
            boolean isFirst = true;
            InetAddress addresses[] = InetAddress.getAllByName(localHostAddress.getHostName());
	    
            for(InetAddress address : addresses){
                System.out.println("IP->"+address.getHostName() + "-"+address.getHostAddress());
                // A colon appears only in textual IPv6 addresses, so this test keeps the list to
                // IPv4.
                if(address.getHostAddress().contains(":"))
                    continue;   // skip IPv6 addresses
                if(!isFirst){
                    builder.append(",");
                }
                else isFirst = false;
                builder.append(address.getHostAddress());
                if(!hostNames.contains(address.getHostName())){
                    builder.append(",").append(address.getHostName());
                    hostNames.add(address.getHostName());
                }
            }
            builder.append(",").append(localHostAddress.getHostName());
        } catch (UnknownHostException e) {
            logger.warn("Could not get the IP of the local machine",e);
        }
        return builder.toString();
    }

    /**
     * Prints every address that the local host name resolves to, together with its host name, on
     * standard output.
     */
    public static void main(String[] args) throws Exception{
        InetAddress address =  InetAddress.getLocalHost();

        InetAddress addresses[] = InetAddress.getAllByName(address.getHostName());
        for(InetAddress addr : addresses){
            System.out.println("IP->"+addr.getHostName() + "-"+addr.getHostAddress());
        }
    }


    /**
     * Maps each unique local id to its node id, both held as strings.
     */
    private Map<String, String> nodeIDMapping;
}
