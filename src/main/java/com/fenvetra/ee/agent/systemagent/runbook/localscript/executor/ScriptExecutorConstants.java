/*
 * Shared settings for ScriptExecutor: output file naming, stream labels, callback thread name and
 * count, and defaults.
 */
package com.fenvetra.ee.agent.systemagent.runbook.localscript.executor;

public interface ScriptExecutorConstants
{
    String FILE_SEP = System.getProperty("file.separator");
    String MERGED_OUTPUT_FILENAME_FORMAT = "%s_%s.log";
    /**
     * Filled with the script path, STDOUT or STDERR, then the timestamp.
     */
    String UNMERGED_OUTPUT_FILENAME_FORMAT = "%s_%s_%s.log";
    String TIMESTAMP_FORMAT = "yyyy-MM-dd_hh-mm-ss";
    String STDERR = "STDERR";
    String STDOUT = "STDOUT";
    String PROCESS_CALLBACK_THREAD_NAME = "process-callback";
    int DEFAULT_TIMEOUT_IN_SECONDS = 120;
    int MAX_NUM_CALLBACK_THREADS = 2;
    int DEFAULT_MERGED_OUTPUT_FIRST_N_LINES = 10;
}
