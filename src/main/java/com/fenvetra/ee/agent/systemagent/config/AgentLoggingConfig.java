/*
 * Holds the agent's logging settings: a level parsed from text, plus flags for file and console
 * output. It can render them as a readable summary.
 */
package com.fenvetra.ee.agent.systemagent.config;

import com.fenvetra.ee.util.logging.LogLevel;

import java.io.File;

public class AgentLoggingConfig
{
    /**
     * Relative path built with File.separator, for example logs/agent.log on Unix-like systems.
     */
    public static final String AGENT_LOG_FILE = "logs"+ File.separator+"agent.log";

    private LogLevel logLevel;
    private boolean logToFile;
    private boolean logToConsole;

    public AgentLoggingConfig(String logLevelStr, boolean logToFile, boolean logToConsole)
    {
        this.logLevel = getLogLevel(logLevelStr);
        this.logToFile = logToFile;
        this.logToConsole = logToConsole;
    }

    public LogLevel getLogLevel()
    {
        return logLevel;
    }

    public void setLogLevel(LogLevel logLevel)
    {
        this.logLevel = logLevel;
    }

    public boolean logToFile()
    {
        return logToFile;
    }

    public boolean logToConsole()
    {
        return logToConsole;
    }

    public void setLogToConsole(boolean logToConsole)
    {
        this.logToConsole = logToConsole;
    }

    /**
     * Matches the upper-cased text to a LogLevel constant, so "info" becomes INFO, and
     * unrecognised names fall back to INFO. A null argument raises NullPointerException from
     * toUpperCase, which this catch does not cover.
     */
    private LogLevel getLogLevel(String level)
    {
        try
        {
            return LogLevel.valueOf(level.toUpperCase());
        }
        catch(IllegalArgumentException e)
        {
            return LogLevel.INFO;
        }
    }

    @Override
    public String toString()
    {
        // Produces three lines, each ending in a newline; the file line names AGENT_LOG_FILE only
        // when file logging is on.
        StringBuffer sb = new StringBuffer();
        sb.append("Log Level :").append(logLevel);
        sb.append("\n");
        if(logToFile)
        {
            sb.append("Logging To File :").append(AGENT_LOG_FILE);
           sb.append("\n");
        }
        else
        {
            sb.append("Not Logging To File");
            sb.append("\n");
        }
        sb.append("Log To Console :").append(logToConsole);
        sb.append("\n");
        return sb.toString();
    }
}
