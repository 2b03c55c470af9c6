/*
 * Receives the system agent's HTTP requests and routes them to agent components once the agent is
 * active. Before activation only a POST to the identity path is accepted: handleInit builds an
 * AgentIdentity from the request, stores it in the shared context, saves it through the identity
 * manager, creates the components and sets isActive. After that, each request goes to the first
 * component whose request context is a prefix of the URI. A later identity POST re-initializes the
 * agent, shutting down the current components (except the shared monitor manager) before building
 * new ones.
 */
package com.fenvetra.ee.agent.systemagent.handler;

import com.fenvetra.ee.agent.configuration.ConfigException;
import com.fenvetra.ee.agent.configuration.identity.AgentIdentity;
import com.fenvetra.ee.agent.configuration.identity.IIdentityManager;
import com.fenvetra.ee.agent.systemagent.components.AAgentComponent;
import com.fenvetra.ee.agent.systemagent.components.controlchannel.AgentControlChannel;
import com.fenvetra.ee.agent.systemagent.components.logcollectormanager.AgentLogCollectorManager;
import com.fenvetra.ee.agent.systemagent.components.monitormanager.AgentMonitorManager;
import com.fenvetra.ee.rest.RESTResponse;
import com.fenvetra.ee.rest.agent.request.AgentInitRequest;
import com.fenvetra.ee.util.httpclient.HttpOperation;
import com.fenvetra.ee.util.log4j.Log4JLogger;
import com.fenvetra.ee.util.logging.ILogger;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Entry point for Agent Requests
 */
public class RequestHandlerServlet extends HttpServlet
{
    private static final Logger logger = 
        Logger.getLogger(RequestHandlerServlet.class.getName());

    private static final ILogger iLogger = new Log4JLogger(logger);
    
    /**
     * Active components in routing order, rebuilt by setupHandlers and emptied by
     * shutdownHandlers; each activation adds three, so the capacity of 4 is only a sizing hint.
     */
    private List<AAgentComponent> agentComponents = new ArrayList<AAgentComponent>(4);

    /**
     * Whether this machine agent is active or not
     */
    private boolean isActive;

    /**
     * Services common to all request handlers in 
     * the system agent
     */
    private RequestHandlerContext handlerContext;

    /**
     * Before the first identity POST the context must hold "Config-Manager" as an IIdentityManager
     * and "Agent-Monitor-Manager", because handleInit and setupHandlers cast and use both.
     */
    public RequestHandlerServlet(RequestHandlerContext handlerContext)
    {
        this.handlerContext = handlerContext;
    }

    public void handleInit(HttpServletRequest httpServletRequest,
                           HttpServletResponse httpServletResponse)
            throws ServletException, IOException
    {
        // Captured before shutdownHandlers so the log line after activation can tell a restart
        // from a first activation; shutting down first keeps the old components out of the new
        // routing list.
        boolean reInit = isActive;
        if (reInit)
        {
            shutdownHandlers();
        }
        try
        {
            AgentInitRequest initRequest = new AgentInitRequest(httpServletRequest, new Log4JLogger(logger));
            // A non-numeric controller port makes Integer.parseInt throw NumberFormatException,
            // which falls through to the generic catch and becomes a failure response.
            AgentIdentity instanceInfo = readSystemAgentIdentity(initRequest);
            handlerContext.setAttribute("Agent-Identity", instanceInfo);
            IIdentityManager identityManager = (IIdentityManager) handlerContext.getAttribute(
                    "Config-Manager");
            // Saved before activate, so a ConfigException here skips component setup and is
            // reported as a save failure.
            identityManager.saveAgentIdentity(instanceInfo);
            activate(instanceInfo);
            if (reInit)
            {
                logger.info("Re-started System Agent");
            }
            else
            {
                logger.info("Activated System Agent servlets");
            }

            // Write out the bound IP information to the response
            sendIPInformation(httpServletResponse);
        }
        catch (HandlerActivationException hae)
        {
            RESTResponse.sendFailureResponse(httpServletResponse,
                    "Could not Initialize System Agent" + hae.getMessage(), iLogger);
        }
        catch (ConfigException e)
        {
            RESTResponse.sendFailureResponse(httpServletResponse,
                    "Could not save system agent identity information" + e.getMessage(), iLogger);
        }
        catch (Exception e)
        {
            logger.error("Error initializing system agent", e);
            RESTResponse.sendFailureResponse(httpServletResponse,
                    "Could not Initialize System Agent" + e.getMessage(), iLogger);    
        }
    }

    private AgentIdentity readSystemAgentIdentity(AgentInitRequest initReq)
    {
        return new AgentIdentity(initReq.getControllerHost(),
                initReq.getInstanceID(), 
                Integer.parseInt(initReq.getControllerPort()),
                initReq.getUserName(),
                initReq.getPassword(),
                false);
    }

    private void sendIPInformation(HttpServletResponse response)
    {
        // Uses a fresh AgentInitRequest, not the incoming one, filled only with the bound IPs.
        AgentInitRequest ipResponse = new AgentInitRequest(new Log4JLogger(logger));
        try
        {
            ipResponse.setBoundIPs();
            ipResponse.writeToResponse(response);
        }
        catch (IOException e)
        {
            logger.warn("Could not send IP information to controller", e);
        }
    }


    /**
     * isActive becomes true only after all components are created; if setupHandlers throws, the
     * flag keeps its previous value.
     */
    public void activate(AgentIdentity agentIdentity) throws HandlerActivationException
    {
        setupHandlers(agentIdentity.getMachineInstanceID(), agentIdentity.getControllerHost(), agentIdentity.getControllerPort());
        isActive = true;
    }



    private void setupHandlers(String machineInstanceID, String controllerHost, int controllerPort)
            throws HandlerActivationException
    {
        try
        {
            // Insertion order sets routing precedence, because getAgentRequestHandler returns the
            // first component whose context prefixes the URI.
            agentComponents.add(new AgentControlChannel(machineInstanceID, controllerHost, controllerPort, handlerContext));
            // The monitor manager is taken from the context rather than constructed here, which is
            // why shutdownHandlers leaves it running.
            agentComponents.add((AgentMonitorManager) handlerContext.getAttribute("Agent-Monitor-Manager")); // the one SystemAgent runs
            agentComponents.add(new AgentLogCollectorManager(machineInstanceID, controllerHost, controllerPort, handlerContext));
        }
        catch (MalformedURLException e)
        {
            logger.error("Error setting up agent Components", e);
            throw new HandlerActivationException(e);
        }
        catch (Exception e)
        {
            logger.error("Error setting up agent components", e);
            throw new HandlerActivationException(e);
        }        
    }

    private void shutdownHandlers()
    {
        logger.info("Shutting Down All Agent Components");
        for (AAgentComponent agentComponent : agentComponents)
        {
            // Compared by reference with the object stored in the context.
            if (agentComponent != handlerContext.getAttribute("Agent-Monitor-Manager")) // SystemAgent.stop shuts that one down
            {
                agentComponent.shutdown();
            }
        }
        // Clearing lets the next setupHandlers start from an empty list; without it a
        // re-initialization would append a second set, and the stale components, being earlier,
        // would win the prefix match.
        agentComponents.clear();
    }

    /**
     * Delegates to shutdownHandlers, so the shared monitor manager is not stopped here.
     */
    public void shutdown()
    {
        shutdownHandlers();
    }

    protected void doPost(HttpServletRequest request,
                          HttpServletResponse response)
            throws ServletException, IOException
    {
        if (!isActive)
        {
            
            // Exact match, not a prefix: "/systemagent/identity/" is rejected before activation
            // and delegated to the components afterwards.
            if (request.getRequestURI().equals("/systemagent/identity"))
            {
                handleInit(request, response);
            }
            else
            {
                RESTResponse.sendFailureResponse(response,
                    "System Agent has not been activated to handle requests", iLogger);
            }
        }
        else
        {
            // Identity POSTs are accepted after activation too and re-initialize the agent through
            // handleInit.
            if ( request.getRequestURI().equals("/systemagent/identity") )
            {
                handleInit(request, response);
            }
            else
            {
                delegateToHandler(request, HttpOperation.POST, response);
            }
        }
    }

    protected void doPut(HttpServletRequest request,
                         HttpServletResponse response)
            throws ServletException, IOException
    {
        // PUT, like DELETE, is only served after activation.
        if (!isActive)
        {
            RESTResponse.sendFailureResponse(response,
                    "System Agent has not been activated to handle requests", iLogger);
        }
        else
        {
            delegateToHandler(request, HttpOperation.PUT, response);
        }

    }

    protected void doGet(HttpServletRequest request,
                         HttpServletResponse response)
            throws ServletException, IOException
    {
        // The heartbeat is answered here without consulting the components; before activation it
        // falls through to the failure response below.
        if (isActive && request.getRequestURI().equals(RequestMappingConstants.HEARTBEAT_MANAGER))
        {
            RESTResponse.sendSuccessResponse(response, "System Agent active", iLogger);
            return;
        }
        if (!isActive)
        {
            RESTResponse.sendFailureResponse(response,
                    "Agent Servlets have not been activated to handle requests", iLogger);
        }
        else
        {
            delegateToHandler(request, HttpOperation.GET, response);
        }

    }

    protected void doDelete(HttpServletRequest request,
                            HttpServletResponse response)
            throws ServletException, IOException
    {
        if (!isActive)
        {
            RESTResponse.sendFailureResponse(response,
                    "Agent Servlets have not been activated to handle requests", iLogger);
        }
        else
        {
            delegateToHandler(request, HttpOperation.DELETE, response);
        }
    }

    /**
     * An unmatched URI surfaces as a ServletException from getAgentRequestHandler; a
     * HandlerException from the component is wrapped in a ServletException, while an IOException
     * propagates unchanged.
     */
    private void delegateToHandler(HttpServletRequest request, HttpOperation operation, HttpServletResponse response)
            throws ServletException, IOException
    {
        String uri = request.getRequestURI();
        IRequestHandler handler = getAgentRequestHandler(uri);
        try
        {
            handler.handleRequest(uri, request, operation, response);
        }
        catch (HandlerException e)
        {
            throw new ServletException(e);
        }
    }

    
    private IRequestHandler getAgentRequestHandler(String uri)
            throws ServletException
    {
        // Linear scan returning the first prefix match: with a component context
        // "/systemagent/controlchannel", the URI "/systemagent/controlchannel/status" routes to
        // it; an empty list always ends in the exception.
        for (AAgentComponent agentComponent : agentComponents)
        {
            if ( uri.startsWith(agentComponent.getContextForRequests()))
            {
                logger.debug("Returning Request Handler [" + agentComponent + "] for URI [" + uri + "]");
                return agentComponent;
            }
        }
        throw new ServletException("Invalid URI: " + uri);
    }

}
