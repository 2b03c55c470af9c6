package com.fenvetra.ee.agent.systemagent.runbook.localscript;

import com.fenvetra.ee.agent.AgentOperationConstants;

/**
 * Shared settings for local script runs. The zip format takes the script name, then the date:
 * "cleanup" and "D" give "cleanup-D.zip".
 */
public interface RunLocalScriptActionConstants extends AgentOperationConstants
{
    public static final boolean MERGE_STD_ERR = true;

    /**
     * First argument: name of script
     * Second argument: string representing the current date
     */
    public static final String ZIP_ARCHIVE_FORMAT_scriptName_date = "%s-%s.zip";

}
