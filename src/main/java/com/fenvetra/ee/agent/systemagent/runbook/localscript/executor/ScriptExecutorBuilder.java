/*
 * Configures a ScriptExecutor fluently: each method sets one property on a single instance created
 * in the constructor and returns the builder for chaining, and getScriptExecutor hands out that
 * same instance.
 */
package com.fenvetra.ee.agent.systemagent.runbook.localscript.executor;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ScriptExecutorBuilder
{
    /**
     * The same instance is returned by getScriptExecutor, so builder calls made afterwards still
     * change it.
     */
    private ScriptExecutor scriptExecutor;

    public ScriptExecutorBuilder()
    {
        scriptExecutor = new ScriptExecutor();
    }

    public ScriptExecutorBuilder scriptPath(String scriptName)
    {
        scriptExecutor.setScriptPath(scriptName);
        return this;
    }

    /**
     * The no-argument executor leaves this array null, and execute iterates it, so it must be set,
     * even to an empty array, before running.
     */
    public ScriptExecutorBuilder scriptArgs(String[] scriptArgs)
    {
        scriptExecutor.setScriptArgs(scriptArgs);
        return this;
    }

    public ScriptExecutorBuilder workingDirectory(String workingDir)
    {
        scriptExecutor.setWorkingDirectory(workingDir);
        return this;
    }

    public ScriptExecutorBuilder logToFile(boolean logToFile)
    {
        scriptExecutor.setLogToFile(logToFile);
        return this;
    }

    public ScriptExecutorBuilder logToConsole(boolean logToConsole)
    {
        scriptExecutor.setLogToConsole(logToConsole);
        return this;
    }

    public ScriptExecutorBuilder mergeStdErr(boolean mergeStdErr)
    {
        scriptExecutor.setMergeStdErr(mergeStdErr);
        return this;
    }

    public ScriptExecutorBuilder timeout(int timeout)
    {
        scriptExecutor.setTimeout(timeout);
        return this;
    }

    public ScriptExecutorBuilder timeoutUnit(TimeUnit unit)
    {
        scriptExecutor.setTimeoutUnit(unit);
        return this;
    }

    public ScriptExecutorBuilder environment(Map<String,String> environment)
    {
        scriptExecutor.setEnvironment(environment);
        return this;
    }

    /**
     * When true, the command target becomes the working directory, the separator and then the
     * script path; otherwise the script path is used as given.
     */
    public ScriptExecutorBuilder shouldUseWorkingDirectoryAsNameQualifier(boolean shouldUseWorkingDirectoryAsQualifier)
    {
        scriptExecutor.setShouldUseWorkingDirectoryAsQualifier(shouldUseWorkingDirectoryAsQualifier);
        return this;
    }

    public ScriptExecutor getScriptExecutor()
    {
        return scriptExecutor;
    }
}
