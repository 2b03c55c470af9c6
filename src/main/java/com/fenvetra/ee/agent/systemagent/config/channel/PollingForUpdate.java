/*
 * Performs one poll of the Controller per transition and decides whether polling continues.
 * pollForConfigUpdate builds a request from the channel's host, port and machine id, sends it, and
 * tracks consecutive failures on the channel. On success it parses the reply and passes it to
 * every registered listener. After MAX_FAILURE_COUNT failures in a row, nextTransition moves the
 * shared context to PollingDisabled, whose transition does nothing, so later refreshes stop
 * contacting the Controller.
 */
package com.fenvetra.ee.agent.systemagent.config.channel;

import com.fenvetra.ee.agent.configuration.channel.IConfigurationChannel;
import com.fenvetra.ee.agent.configuration.channel.IConfigurationContext;
import com.fenvetra.ee.config.IConfigurationListener;
import com.fenvetra.ee.rest.ResponseReadException;
import com.fenvetra.ee.rest.controller.request.SystemAgentPollingConfigurationRequest;
import com.fenvetra.ee.util.log4j.Log4JLogger;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.spi.IHttpExecutionResponse;

import org.apache.log4j.Logger;

/**
 * Represents a configuration state in which updated configuration is polled for from the Controller.
 *
 */
public class PollingForUpdate extends AConfigurationState {

    private static final Logger logger = Logger.getLogger(PollingForUpdate.class.getSimpleName());

    /**
     * Number of consecutive polling failures after which polling will be disabled.
     */
    public static final int MAX_FAILURE_COUNT = 5;

    protected PollingForUpdate(IConfigurationChannel channel) {
        super(channel);
    }

    public void nextTransition(IConfigurationContext context) {
        ConfigRequestOutcome outcome = pollForConfigUpdate();
        switch (outcome) {
            case FAILED_AND_WAITING:
                PollingDisabled state = new PollingDisabled(channel);
                context.setNextState(state);
                state.nextTransition(context);
                break;
            // FAILED and SUCCEEDED keep the current state, so the next scheduled refresh polls
            // again.
            default:
                break;
        }
    }

    private ConfigRequestOutcome pollForConfigUpdate()
    {
        String controllerHost = channel.getControllerHost();
        int controllerPort = channel.getControllerPort();
        String machineId = channel.getMachineId();
        ILogger iLogger = channel.getILogger();
        SystemAgentPollingConfigurationRequest request = getConfigurationRequest(controllerHost, controllerPort, machineId, iLogger);
        for (IConfigurationListener configurationListener : channel.getConfigListeners())
        {
            // Listeners receive the outgoing request before it is sent, so they see it even when
            // the send fails.
            configurationListener.setLastUpdatedConfiguration(request);
        }
        IHttpExecutionResponse response = request.sendRequest();
        if(response.isExceptionHappened() || response.isStatusNotOk()) {
            logger.warn("Invalid response for configuration request from controller/could not connect. Msg: " + response.getExceptionMessage());
            channel.incrementConsecutiveFailureCount();
            // With a limit of 5, consecutive failures one to four return FAILED and the fifth
            // returns FAILED_AND_WAITING.
            if (channel.getConsecutiveFailureCount() >= MAX_FAILURE_COUNT) {
                return ConfigRequestOutcome.FAILED_AND_WAITING;
            } else {
                return ConfigRequestOutcome.FAILED;
            }     
          		
        } else {
            // The reset happens before the body is parsed, so a reply that fails to read still
            // clears the count and returns FAILED. Read errors alone therefore never disable
            // polling.
            channel.resetConsecutiveFailureCount();
        }
        SystemAgentPollingConfigurationRequest configResponse;
        try {
        configResponse = new SystemAgentPollingConfigurationRequest(
                response,
                new Log4JLogger(logger));
        } catch (ResponseReadException e) {
            logger.error("Error reading response from Controller", e);
            return ConfigRequestOutcome.FAILED;
        }

        //notify all IConfigurationListeners of the new configuration
        for (IConfigurationListener listener : channel.getConfigListeners())
        {
            listener.configurationChanged(configResponse);
        }			
        return ConfigRequestOutcome.SUCCEEDED;
    }

    /**
     * Protected factory, so a subclass can substitute the request that gets sent.
     */
    protected SystemAgentPollingConfigurationRequest getConfigurationRequest(String controllerHost, int controllerPort,
                                             String machineId, ILogger iLogger)
    {
        return new SystemAgentPollingConfigurationRequest(
                controllerHost,
                controllerPort,
                machineId,
                iLogger);
    }
}
