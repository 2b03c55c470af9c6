/*
 * Reports task execution results and captured output from this machine to the controller at the
 * host and port given at construction. Every request is tagged with the machine instance id. Each
 * public method builds a fresh request object, fills it in, sends it, and ignores anything the
 * send returns; no state is shared between calls beyond the three connection fields.
 */
package com.fenvetra.ee.agent.systemagent.task;

import com.fenvetra.ee.controller.api.constants.TaskExecutionStatus;
import com.fenvetra.ee.rest.controller.request.TaskExecutionStatusRequest;
import com.fenvetra.ee.rest.controller.request.TaskOutputCaptureRequest;
import com.fenvetra.ee.util.clock.ClockUtils;
import com.fenvetra.ee.util.log4j.Log4JLogger;

import java.util.Map;

import org.apache.log4j.Logger;

public class ControllerUtil {

	public static final String INSTANCE_ID = "<instance-id>";
	public static final String TASK_EXECUTION_ID = "<task-execution-id>";
	
	private String machineInstanceID;
	private String controllerHost;
	private int controllerPort;
	private static Logger logger = Logger.getLogger(ControllerUtil.class.getName());
	
	public ControllerUtil(String controllerHost, int controllerPort, String machineID){
		this.controllerHost = controllerHost;
		this.controllerPort = controllerPort;
		this.machineInstanceID = machineID;
		
	}
	
	/**
	 * Output is attached only when non-null. taskStarted chooses between the started and
	 * could-not-start flags. Output properties are forwarded only for SUCCESSFUL, so properties
	 * passed with any other status are dropped.
	 */
	public void sendExecutionStatus(String taskID, String output, TaskExecutionStatus status,boolean taskStarted,
                                    Map<String,String> outputProperties){
		logger.info("Sending task status to controller [TaskID: "+taskID+ "] -" + status.toString());
		TaskExecutionStatusRequest taskExecutionStatusRequest = new TaskExecutionStatusRequest(controllerHost, 
														 controllerPort,
														 machineInstanceID,
														 taskID,
														 new Log4JLogger(logger));
		if(output != null){
			taskExecutionStatusRequest.setOutput(output);
		}
		if(taskStarted){
			taskExecutionStatusRequest.setTaskStarted();
		} else {
			taskExecutionStatusRequest.setTaskCouldNotStart();
		}
		if( status == TaskExecutionStatus.SUCCESSFUL){
			taskExecutionStatusRequest.setOutputProperties(outputProperties);
		}
		taskExecutionStatusRequest.setStatus(status);
		taskExecutionStatusRequest.sendRequest();
	}
	
	public void sendStdOutStreamDataForTask(String taskID, String output){
		// The whole output chunk is written to the info log before it is sent.
		logger.info("Sending stdout to controller [TaskID: "+taskID+ "] -\n" + output);
		// The false flag marks this as a stdout capture, matching addOutStream below; the stderr
		// method passes true with addErrStream.
		TaskOutputCaptureRequest outputRequest = new TaskOutputCaptureRequest(controllerHost,
																		 controllerPort,
																		 machineInstanceID,
                                                                         taskID,
                                                                         false,
                                                                         new Log4JLogger(logger));
		
		outputRequest.addOutStream(output);
		// The timestamp is the clock at send time, not the time the process produced the output.
		outputRequest.setTimeStamp(ClockUtils.getCurrentTime());
		outputRequest.sendRequest();
	}
	
	public void sendStdErrStreamDataForTask(String taskID, String output){
		logger.info("Sending stderr to controller [TaskID: "+taskID+ "] -\n" + output);
		TaskOutputCaptureRequest outputRequest = new TaskOutputCaptureRequest(controllerHost,
																		 controllerPort,
																		 machineInstanceID,
                                                                         taskID,
                                                                         true,
                                                                         new Log4JLogger(logger));
		
		outputRequest.addErrStream(output);
		outputRequest.setTimeStamp(ClockUtils.getCurrentTime());
		outputRequest.sendRequest();
	}
}
