/*
 * Runs a local-script runbook operation on this machine, uploads the log zip it produced to the
 * controller, deletes the zip, and reports the outcome twice: as a machine event and as a status
 * entry in the caller's map keyed by operation id. handleOperation drives the whole flow. It
 * delegates execution to RunLocalScriptActionHandler, then calls sendLogs and cleanup, and finally
 * picks the failure or success path. All three response helpers funnel into logAndSendResponse,
 * which builds one MachineEventData per call and passes it to the monitor manager when one was
 * supplied.
 */
package com.fenvetra.ee.agent.systemagent.runbook.localscript.requests;

import com.fenvetra.ee.agent.systemagent.components.monitormanager.AgentMonitorManager;
import com.fenvetra.ee.agent.systemagent.runbook.localscript.RunLocalScriptActionHandler;
import com.fenvetra.ee.agent.systemagent.runbook.localscript.RunLocalScriptResponse;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.dto.runbook.RunLocalScriptOperation;
import com.fenvetra.ee.events.MachineEventData;
import com.fenvetra.ee.rest.controller.request.FileUploadRequest;
import com.fenvetra.ee.util.log4j.Log4JLogger;
import com.fenvetra.ee.util.spi.IHttpExecutionResponse;
import com.fenvetra.ee.util.string.StringOperations;

import java.io.File;
import java.util.Map;

import org.apache.log4j.Logger;

public class RunLocalScriptRequestHandler {
    private static Logger logger = Logger.getLogger(RunLocalScriptRequestHandler.class.getName());
    private AgentMonitorManager agentMonitorManager;
    private String controllerHost;
    private int controllerPort;
    private String machineId;

    public RunLocalScriptRequestHandler(String controllerHost, int controllerPort, String machineId, AgentMonitorManager agentMonitorManager) {
        this.agentMonitorManager = agentMonitorManager;
        this.controllerHost = controllerHost;
        this.controllerPort = controllerPort;
        this.machineId = machineId;
    }

    /**
     * Writes the status map exactly once per call. A Throwable anywhere in the try block, or a
     * pre-execution error flagged on the response, gives FAILED; every other run gives SUCCESSFUL.
     */
    public void handleOperation(RunLocalScriptOperation operation, Map<Long, AppAgentOperationStatus> opIdVsStatus) {
        //forwards this request to run-local-script action handler
        RunLocalScriptResponse response = null;
        boolean localFailure = false;
        try {
            response = RunLocalScriptActionHandler.handleOperation(operation);
            // Logs are uploaded and the zip deleted before the pre-execution-error check, so this
            // also happens for runs that are later reported as failed.
            sendLogs(operation.getId(), response.getActionGUID(), response.getViolationGUID(), response.getZipFilePath());
            cleanup(response.getZipFilePath());
            logger.info("Received run local script request");
        } catch (Throwable t) {
            // response is still null if the action handler itself threw, and the event then
            // carries only the message. If the failure came after the handler returned, the event
            // also carries the script details.
            logAndSendFailureResponse("Error occurred while executing run local script operation", t, response);
            markStatusAsFailed(operation, opIdVsStatus);
            localFailure = true;
        }

        if (localFailure) {
            return;
        }
        // Only reached with a non-null response, because the catch path returned above.
        if (!localFailure && response.hasPreExecutionErrorOccurred()) {
            logAndSendFailureResponse("Error occurred while executing run local script operation", response);
            markStatusAsFailed(operation, opIdVsStatus);
            return;
        }
        logAndSendSuccessResponse("Run local script request completed successfully", response);
        markStatusAsSuccessful(operation, opIdVsStatus);

    }

    private void markStatusAsFailed(RunLocalScriptOperation operation, Map<Long, AppAgentOperationStatus> opIdVsStatus) {
        opIdVsStatus.put(operation.getId(), AppAgentOperationStatus.FAILED);
    }

    private void markStatusAsSuccessful(RunLocalScriptOperation operation, Map<Long, AppAgentOperationStatus> opIdVsStatus) {
        opIdVsStatus.put(operation.getId(), AppAgentOperationStatus.SUCCESSFUL);
    }

    /**
     * Problems are only logged, so a missing or undeletable zip never turns a run into a failure.
     */
    private void cleanup(String zipFilePath) {
        File zipFile = new File(zipFilePath);
        if (!zipFile.exists()) {
            logger.error("Zip file: " + zipFilePath + " DNE.");
        } else if(!zipFile.delete()) {
            logger.error("Failed to delete: " + zipFilePath);
        }
    }

    /**
     * Tags the upload with the "run-local-script" type plus the operation, action and violation
     * ids. A missing zip, a non-OK status or a failed upload is only logged, so handleOperation
     * still continues to cleanup and success reporting.
     */
    protected void sendLogs(long operationId, String actionGuid, String violationGuid, String zipFilePath) {
        FileUploadRequest uploadRequest = new FileUploadRequest(controllerHost, controllerPort, machineId, new Log4JLogger(logger), "run-local-script", operationId, actionGuid, violationGuid);
        File zipFile = new File(zipFilePath);
        if (!zipFile.exists()) {
            logger.error("Log zip does not exist!");
            return;
        }
        uploadRequest.addFile(zipFile);
        IHttpExecutionResponse response = uploadRequest.sendRequest();
        if (response.isStatusNotOk() || response.isExceptionHappened()) {
            logger.error(String.format("Failed to send logs ZIP to controller: %s", response.getExceptionMessage()));
        }
    }

    protected void logAndSendFailureResponse(String message, RunLocalScriptResponse response) {
        logAndSendResponse(message, null, response, true);
    }

    protected void logAndSendFailureResponse(String message, Throwable t, RunLocalScriptResponse scriptResponse) {
        logAndSendResponse(message, t, scriptResponse, true);
    }

    protected void logAndSendSuccessResponse(String message, RunLocalScriptResponse scriptResponse) {
        logAndSendResponse(message, null, scriptResponse, false);
    }

    /**
     * The error flag chooses between error and info logging, and t may be null. When
     * scriptResponse is null, only the result message is added to the event.
     */
    private void logAndSendResponse(String message, Throwable t, RunLocalScriptResponse scriptResponse, boolean error) {
        if (error) {
            logger.error(message, t);
        } else {
            logger.info(message);
        }
        MachineEventData machineEventData = new MachineEventData();
        machineEventData.addEventDetail("result-message", message);
        Map<String, String> eventDetails = machineEventData.getEventDetails();
        if (scriptResponse != null) {
            eventDetails.put("operation-id", String.valueOf(scriptResponse.getOperationId()));
            eventDetails.put("action-guid", scriptResponse.getActionGUID());
            // The violation GUID is reported under the "event_id" key, not under a name of its
            // own.
            eventDetails.put("event_id", scriptResponse.getViolationGUID());

            eventDetails.put("exit-code", String.valueOf(scriptResponse.getExitCode()));
            // String.valueOf turns a null header into the text "null" instead of leaving the entry
            // out.
            eventDetails.put("script-output-header", String.valueOf(scriptResponse.getFirstNLines()));

            eventDetails.put("log-paths-not-found", StringOperations.convertToCommaSeparateString(scriptResponse.getLogFilesNotFound()));
        }
        if (agentMonitorManager != null) {
            // the monitor manager may not be available
            agentMonitorManager.addMachineAgentEvent(machineEventData);
        }
    }
}
