package com.fenvetra.ee.agent.systemagent.api;

import java.util.Map;

/**
 * Common definition for all tasks verifier expected to run on this machine.
 * 
 */
public interface ITaskVerifier {
    /**
     * Returns whether the given task arguments pass this verifier's checks.
     */
    public boolean verify(Map<String, String> taskArguments);
}
