package com.fenvetra.ee.stubs.controller;

import static com.fenvetra.ee.stubs.controller.AgentRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Starts the assembled install directory as users do (java -jar machineagent.jar) against the Controller stand-in.
 */
public class AgentStartTest
{
    private static final String STARTED = "Started AppDynamics Machine Agent Successfully.";

    @Test
    public void startRegistersAndLogsTheMachineId() throws Exception
    {
        try (AgentRun run = new AgentRun())
        {
            run.start();
            assertTrue(run.printed(), waitFor(run::printed, "-> machine id [1]", 60));
            assertTrue(run.agentLog(), waitFor(run::agentLog, "Registered Machine Agent with machine ID [1]", 30));
            assertTrue(run.agentLog(), waitFor(run::agentLog, STARTED, 30));
            assertTrue(run.printed(), run.printed().contains("agent version [1.0] install dir [" + run.dir));
        }
    }

    @Test
    public void withoutControllerHostTheAgentSaysSoAndExits() throws Exception
    {
        try (AgentRun run = new AgentRun("<controller-port>%d</controller-port>"))
        {
            Process agent = run.start();
            assertTrue(agent.waitFor(60, TimeUnit.SECONDS));
            assertEquals(255, agent.exitValue());
            assertTrue(run.agentLog(), run.agentLog().contains("Controller host is missing"));
            assertFalse(run.printed(), run.printed().contains("Registration"));
        }
    }

    @Test
    public void startAsksTheControllerForItsTime() throws Exception
    {
        try (AgentRun run = new AgentRun())
        {
            run.start();
            assertTrue(run.printed(), waitFor(run::printed, "Current time: machine [1] -> ", 60));
            assertTrue(run.agentLog(), waitFor(run::agentLog, STARTED, 30));
            assertFalse(run.agentLog(), run.agentLog().contains("did not send back time stamp"));
            assertFalse(run.agentLog(), run.agentLog().contains("Error in reading response from controller"));
        }
    }

    @Test
    public void hardwareMonitorRegistersAndUploadsSigarMetrics() throws Exception
    {
        try (AgentRun run = new AgentRun())
        {
            run.start();
            assertTrue(run.printed(), waitFor(run::printed, "Metrics: machine [1]", 150));
            String metrics = run.printed().substring(run.printed().indexOf("Metrics: machine [1]"));
            assertTrue(run.printed(), run.printed().contains("Hardware Resources|CPU|%Busy -> id"));
            for (String name : new String[] { "CPU|%Busy", "Memory|Used %", "Disks|KB written/sec", "Network|Incoming KB" })
            {
                assertTrue(metrics, metrics.contains("Hardware Resources|" + name + " value[sum="));
            }
        }
    }

    @Test
    public void sigtermStopsTransportSchedulersAndMonitors() throws Exception
    {
        try (AgentRun run = new AgentRun())
        {
            run.start();
            assertTrue(run.agentLog(), waitFor(run::agentLog, STARTED, 60));
            assertEquals(143, run.stopAgent());
            String log = run.agentLog();
            for (String step : new String[] { "Stopped agent transport", "Stopped scheduler",
                    "Stopped agent monitor manager", "Machine Agent Stopped!" })
            {
                assertTrue(log, log.contains(step));
            }
        }
    }
}
