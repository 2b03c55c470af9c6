package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.system.SystemUtils;

/**
 * Abstract class providing a default implementation for methods common to
 * resolvers that read environment variables and system properties.
 */
public abstract class ADefaultResolver extends AgentSystemProperties
        implements IResolver {

    protected final ILogger logger;

    protected ADefaultResolver(ILogger logger) {
        this.logger = logger;
    }

    public abstract String getName();

    public abstract void run();

    public abstract boolean resolveAsync();

    public abstract void cleanUpAfterRun();

    public abstract boolean resolutionSucceeded();

    public abstract void cancelResolution();

    /**
     * Used by subclasses to perform a common sequence of operations.
     * <p>
     * First attempts to get the property value from the specified environment
     * variable name. If this returns null, then attempts to get the property
     * from the specified system property key name. If this returns null, then
     * just returns null.
     * <p>
     * If the property is found in the environment variable or system property,
     * a log message is written naming the resolver, the source of the value,
     * the property identifier and the value. If the property is not found,
     * then just returns null without writing a log message.
     * <p>
     * If any exceptions occur, a log message is written to level warn, and
     * null is returned for the property value.
     *
     * @param envVariableName  The environment variable name to retrieve the
     *                         value from
     * @param sysPropertyKey   The system property key name to retrieve the value
     *                         from if the environment variable name is not set
     * @param propertyName     An identifier for logging about the property value,
     *                         e.g. host identifier
     * @return the property value, or null if it's not found or if an exception
     *         occurred
     */
    protected final String getProperty(String envVariableName,
                                       String sysPropertyKey,
                                       String propertyName) {
        // environment variables override system properties

        try {
            String p = SystemUtils.getenv(envVariableName);
            if (p != null) {
                // The value is written to the log in full.
                logger.info(getName() + " using env variable ["
                        + envVariableName + "] for " + propertyName + " ["
                        + p + "]");

                return p;
            }

            // Only a null env result falls through to the system property. Any non-null value,
            // including an empty one, is returned.
            p = SystemUtils.getProperty(sysPropertyKey);
            if (p != null) {
                logger.info(getName() + " using system property ["
                        + sysPropertyKey + "] for " + propertyName + " ["
                        + p + "]");

                return p;
            }

            return null;
        } catch (Throwable e) {
            logger.warn("Error in " + getName()
                    + " reading environment variable/system property ", e);
            return null;
        }
    }
}
