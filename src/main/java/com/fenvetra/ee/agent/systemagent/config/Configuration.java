/*
 * Exposes one shared XMLIdentityManager to every caller; it is built when the class loads and logs
 * through log4j. Agent identity parsing is delegated to that manager, and the constants give
 * relative locations of the config and logging files.
 */
package com.fenvetra.ee.agent.systemagent.config;

import com.fenvetra.ee.agent.configuration.ConfigException;
import com.fenvetra.ee.agent.configuration.identity.AgentIdentity;
import com.fenvetra.ee.agent.configuration.identity.IIdentityManager;
import com.fenvetra.ee.agent.configuration.identity.XMLIdentityManager;
import com.fenvetra.ee.util.log4j.Log4JLogger;

import java.io.File;
import java.io.InputStream;

import org.apache.log4j.Logger;

/**
 * A static representation of a {@link com.fenvetra.ee.agent.configuration.identity.IIdentityManager}
 */
public class Configuration
{
    private static final Logger logger = Logger.getLogger(Configuration.class.getName());
    public static final String CONFIG_DIRECTORY = "conf";
    /**
     * Resolves to conf/logging using the platform separator.
     */
    public static final String LOGGING_CONFIG_DIRECTORY = CONFIG_DIRECTORY+File.separator+"logging" ;
    public static final String LOGGING_CONFIG_FILE = "log4j.xml";
    private static XMLIdentityManager xmlConfigManager = new XMLIdentityManager(new Log4JLogger(logger));

    /**
     * The configuration manager for this system
     * @return the active configuration manager
     */
    public static IIdentityManager getConfigManager()
    {
        return xmlConfigManager;
    }

    public static AgentIdentity getAgentIdentity(InputStream in) throws ConfigException
    {
        // Reads the identity from the given stream; a ConfigException from the manager passes
        // straight to the caller.
        return xmlConfigManager.getAgentIdentity(in);

    }
}
