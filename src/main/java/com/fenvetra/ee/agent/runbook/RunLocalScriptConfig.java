/*
 * Lists the properties a run-local-script operation accepts. Each constant pairs its key from
 * AgentOperationConstants with whether that property must be given, and only the script path is
 * required.
 */
package com.fenvetra.ee.agent.runbook;

import com.fenvetra.ee.agent.AgentOperationConstants;

/**
 * The properties of a run-local-script operation.
 */
public enum RunLocalScriptConfig {
    SCRIPT_PATH(AgentOperationConstants.SCRIPT_PATH_KEY, true),
    SCRIPT_ARGS(AgentOperationConstants.SCRIPT_ARGS_KEY, false),
    TIMEOUT_IN_MINUTES(AgentOperationConstants.TIMEOUT_IN_MINUTES_KEY, false),
    LOG_PATHS_TO_CAPTURE(AgentOperationConstants.LOG_PATHS_TO_CAPTURE_KEY, false),
    CAPTURE_SCRIPT_OUTPUT(AgentOperationConstants.CAPTURE_SCRIPT_OUTPUT_KEY, false);

    /**
     * Lookup key for the property, passed in at construction.
     */
    private final String key;
    private final boolean required;

    private RunLocalScriptConfig(String key, boolean required) {
        this.key = key;
        this.required = required;
    }

    public String getKey() {
        return key;
    }

    public boolean isRequired() {
        return required;
    }
}
