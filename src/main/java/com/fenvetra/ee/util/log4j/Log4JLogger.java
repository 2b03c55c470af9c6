/*
 * Adapts a log4j Logger to ILogger: every logging method forwards its message, and the throwable
 * when one is given, to the log4j method of the same level. The is...Enabled checks let callers
 * skip building costly messages when that level is switched off.
 */
package com.fenvetra.ee.util.log4j;

import com.fenvetra.ee.util.logging.ILogger;
import org.apache.log4j.Logger;

/**
 * ILogger on top of a log4j logger.
 */
public class Log4JLogger implements ILogger
{
    private final Logger logger;

    public Log4JLogger(Logger logger)
    {
        this.logger = logger;
    }

    public void trace(String msg) { logger.trace(msg); }

    public void trace(String msg, Throwable t) { logger.trace(msg, t); }

    public void debug(String msg) { logger.debug(msg); }

    public void debug(String msg, Throwable t) { logger.debug(msg, t); }

    public void info(String msg) { logger.info(msg); }

    public void info(String msg, Throwable t) { logger.info(msg, t); }

    public void warn(String msg) { logger.warn(msg); }

    public void warn(String msg, Throwable t) { logger.warn(msg, t); }

    public void error(String msg) { logger.error(msg); }

    public void error(String msg, Throwable t) { logger.error(msg, t); }

    public void fatal(String msg) { logger.fatal(msg); }

    public void fatal(String msg, Throwable t) { logger.fatal(msg, t); }

    /**
     * Level checks exist only for trace, debug and info; warn, error and fatal have no check here
     * and are always forwarded.
     */
    public boolean isTraceEnabled() { return logger.isTraceEnabled(); }

    public boolean isDebugEnabled() { return logger.isDebugEnabled(); }

    public boolean isInfoEnabled() { return logger.isInfoEnabled(); }
}
