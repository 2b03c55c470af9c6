/*
 * Adapts a java.util.logging Logger to the ILogger interface by mapping each level to a Level and
 * passing every message and throwable straight through.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.util.logging.ILogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class JavaLogging
{
    /**
     * ILogger on top of a java.util.logging logger.
     */
    public static class JavaLogger implements ILogger
    {
        /**
         * Every call goes to this logger, so its level and handler setup decide what gets written.
         */
        private final Logger logger;

        public JavaLogger(Logger logger)
        {
            this.logger = logger;
        }

        /**
         * Mapping used throughout: trace is FINEST, debug is FINE, info is INFO, warn is WARNING,
         * and both error and fatal are SEVERE.
         */
        public void trace(String msg) { logger.log(Level.FINEST, msg); }

        public void trace(String msg, Throwable t) { logger.log(Level.FINEST, msg, t); }

        public void debug(String msg) { logger.log(Level.FINE, msg); }

        public void debug(String msg, Throwable t) { logger.log(Level.FINE, msg, t); }

        public void info(String msg) { logger.log(Level.INFO, msg); }

        public void info(String msg, Throwable t) { logger.log(Level.INFO, msg, t); }

        public void warn(String msg) { logger.log(Level.WARNING, msg); }

        public void warn(String msg, Throwable t) { logger.log(Level.WARNING, msg, t); }

        public void error(String msg) { logger.log(Level.SEVERE, msg); }

        public void error(String msg, Throwable t) { logger.log(Level.SEVERE, msg, t); }

        /**
         * Logged at the same level as error, so fatal and error entries cannot be told apart by
         * level.
         */
        public void fatal(String msg) { logger.log(Level.SEVERE, msg); }

        public void fatal(String msg, Throwable t) { logger.log(Level.SEVERE, msg, t); }

        /**
         * Each check asks the wrapped logger at the same Level that the matching log method uses.
         */
        public boolean isTraceEnabled() { return logger.isLoggable(Level.FINEST); }

        public boolean isDebugEnabled() { return logger.isLoggable(Level.FINE); }

        public boolean isInfoEnabled() { return logger.isLoggable(Level.INFO); }
    }
}
