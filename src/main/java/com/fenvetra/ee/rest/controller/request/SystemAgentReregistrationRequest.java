/*
 * Asks the controller to reregister a system agent, and can carry a move-node ticket. A client
 * instance targets the reregistration endpoint for a given machine id. The response constructor
 * parses an XML body into the same named arguments, and unlike the registration reply it registers
 * no account key. Attaching a ticket also sets the reregistration flag. The ticket key defined
 * here is shared with SystemAgentRegistrationRequest.
 */
package com.fenvetra.ee.rest.controller.request;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.controller.api.dto.ReregisterNodeTicket;
import com.fenvetra.ee.rest.RESTArgumentType;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.ResponseReadException;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.xml.XMLParseUtility;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class SystemAgentReregistrationRequest extends AControllerRequest
{
    public static final String SYSTEM_AGENT_REREGISTRATION_SUFFIX = "systemagentreregistration";
    private static final String SYSTEM_AGENT_REREGISTRATION = "system-agent-reregistration";

    /**
     * Public so that SystemAgentRegistrationRequest writes and reads tickets under the same
     * argument name.
     */
    public static final String MOVE_NODE_TICKET = "move-node-ticket";

    public SystemAgentReregistrationRequest(String controllerHost, int controllerPort, String machineID, ILogger logger)
    {
        super(controllerHost, controllerPort, machineID, logger);
        // A base URL U becomes U/systemagentreregistration.
        url = url + "/" + SYSTEM_AGENT_REREGISTRATION_SUFFIX;
    }

    public SystemAgentReregistrationRequest(HttpServletRequest request, ILogger logger) throws RequestReadException
    {
        super(request, logger);
    }

    public SystemAgentReregistrationRequest(ILogger logger)
    {
        super(logger);
    }

    public SystemAgentReregistrationRequest(String responseBody, ILogger logger) throws ResponseReadException
    {
        super(logger);
        // A null body yields an instance without parsed arguments, for which
        // isSystemAgentReregistrationRequested reads false.
        if (responseBody != null)
        {
            try
            {
                Document xmlDoc = XMLParseUtility.getXmlDocumentFromString(responseBody);
                addArgumentsFromXMLPayload(xmlDoc);
                createSimpleArguments(); //build the list of arguments
                } catch (SAXException e)
                    {
                        // Parse and read failures are logged and rethrown as
                        // ResponseReadException, with the original exception kept as the cause.
                        logger.warn("Error parsing XML reading REST response ", e);
                        throw new ResponseReadException(e);
                    } catch (IOException e)
                    {
                        logger.warn("Error reading REST response ", e);
                        throw new ResponseReadException(e);
                    } catch (ParserConfigurationException e)
                    {
                        logger.warn("Error reading REST response, Parser configuration error ", e);
                        throw new ResponseReadException(e);
                    }
        }
    }

    public boolean isSystemAgentReregistrationRequested()
    {
        // parseBoolean gives false for a missing argument, so only an explicit "true" counts as a
        // request.
        return Boolean.parseBoolean(getValueForArgument(SYSTEM_AGENT_REREGISTRATION));
    }

    public void setReregisterSystemAgent()
    {
        addArgumentWithNoAttributes(SYSTEM_AGENT_REREGISTRATION, Boolean.TRUE.toString());
    }


    public ReregisterNodeTicket getReregisterNodeTicket()
    {
        Map<String, String> objectStateMap = getNameValueAttributeMapForArgument(MOVE_NODE_TICKET, RESTArgumentType.STRING);
        // Only a null map returns null; an empty map still yields a ticket built from no entries,
        // whereas the registration request returns null for an empty map as well.
        if (objectStateMap == null)
        {
            return null;
        }
        return new ReregisterNodeTicket(objectStateMap);
    }

    public void setReregisterNodeTicket(ReregisterNodeTicket reregisterNodeTicket)
    {
        // Sets the flag first, so any request that carries a ticket also reports that
        // reregistration is requested.
        setReregisterSystemAgent();
        for (Map.Entry<String, String> entry : reregisterNodeTicket.toObjectStateMap().entrySet())
            addArgumentWithSingleNameValueAttributeOnly(MOVE_NODE_TICKET, entry.getKey(), entry.getValue());
    }
}
