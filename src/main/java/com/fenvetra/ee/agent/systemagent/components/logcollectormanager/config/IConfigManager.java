package com.fenvetra.ee.agent.systemagent.components.logcollectormanager.config;

import com.fenvetra.ee.agent.configuration.ConfigException;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * Contract for loading the log collector config file and editing it. add and remove change the
 * file first and update the in-memory config only after the write succeeds.
 */
public interface IConfigManager {

    /**
     * Generates configuration for the agent based on xml file at the specified path.
     *
     * @param xmlFilePath - configuration xml path
     * @return - Log collector config object which contains agent configuration state.
     * @throws ConfigException - If for some reason the configuration xml could not be loaded
     */
    public LogCollectorConfig configure(String xmlFilePath) throws ConfigException;


    /**
     * Gets a filled log collector entry object for the request body.
     * @param request - request object
     * @return - filled log collector entry
     * @throws ConfigException - Thrown in case of invalid request body
     */
    public LogCollector getLogMonitorTaskEntry(HttpServletRequest request)
             throws ConfigException;


    /**
     * Adds a logFile  entry to the configuration file and updates configurations
     * @param logTaskEntry - log collector entry to be added
     * @throws ConfigException
     */
    public void addLogFile(LogCollector logTaskEntry) throws ConfigException;

    /**
     * Removes a logFile entry from config file and updates configurations
     * @param identifer - Identifier of the log file to be removed
     * @throws ConfigException
     */
    public void removeLogFile(String identifer) throws ConfigException;

    /**
     * Returns the loaded document as XML text. This includes entries added or removed since it was
     * loaded.
     */
    public String getLogMonitorConfigStringRepresentation() throws IOException;

}
