package com.fenvetra.ee.stubs.controller;

import static com.fenvetra.ee.stubs.controller.AgentRun.waitFor;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The stand-in's reply to the re-registration check (every 60 s) carries a ticket (the reset and move-node commands);
 * the agent stops, registers again with the ticket, restarts its services and posts a machine event.
 */
public class ReregistrationTest
{
    @Test
    public void resetThenMoveNodeRegisterAgainWithTheTicketAndPostTheEvent() throws Exception
    {
        try (AgentRun run = new AgentRun())
        {
            run.standIn.reregister(null, null, null);
            run.start();
            assertTrue(run.printed(), waitFor(run::printed, "Re-registration check: machine [1] -> reset", 90));
            assertTrue(run.printed(), waitFor(run::printed, "] reset -> machine id [1]", 30));
            run.standIn.reregister("NewApp", "NewTier", "NewNode");
            assertTrue(run.printed(), waitFor(run::printed, "APPDYNAMICS_INTERNAL_DIAGNOSTICS INFO [Machine Agent was reset]", 90));
            assertTrue(run.printed(), waitFor(run::printed, "-> move node from [", 30));
            assertTrue(run.printed(), waitFor(run::printed, "to [NewApp/NewTier/NewNode] -> machine id [1]", 30));
            assertTrue(run.printed(), waitFor(run::printed, "APPDYNAMICS_INTERNAL_DIAGNOSTICS INFO [Machine Agent node was moved]", 90));

            String log = run.agentLog();
            assertTrue(log, log.contains("Agent re-registration request received..."));
            assertTrue(log, log.contains("Agent MOVE NODE request received..."));
            assertTrue(log, log.contains("new application name: [NewApp], new tier name: [NewTier], new node name: [NewNode]"));
            assertTrue(log, log.split("Started AppDynamics Machine Agent Successfully.", -1).length == 4);
        }
    }
}
