/*
 * Sample Java task that writes one line directly to System.out and two through the println
 * inherited from AJavaTask, then returns a fixed TaskOutput, useful for checking stream capture
 * and log-message verifiers.
 */
package com.fenvetra.ee.agent.systemagent.task;

import com.fenvetra.ee.agent.systemagent.api.AJavaTask;
import com.fenvetra.ee.agent.systemagent.api.TaskExecutionContext;
import com.fenvetra.ee.agent.systemagent.api.TaskOutput;
import com.fenvetra.ee.agent.systemagent.api.exception.TaskExecutionException;

import java.util.Map;

public class TestJavaTask extends AJavaTask {

    public TaskOutput execute(Map<String, String> taskArguments, TaskExecutionContext taskContext)
            throws TaskExecutionException {
        System.out.println("Starting task Execution ######## ");
        println("Starting Task Exec #$$######");
        println("Added Pound Configuration Successfully #### ");
        return new TaskOutput("Task Executed Successfully #### ");
    }
}
