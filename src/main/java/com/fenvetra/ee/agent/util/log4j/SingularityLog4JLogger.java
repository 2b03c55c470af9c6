/*
 * Adapts a log4j Logger to the ILogger and IAgentBootLogger interfaces, forwarding each level
 * method to the wrapped logger. The forceDebugLog flag lets debug messages come out at info level,
 * and it makes isDebugEnabled report true. log hands a prebuilt event straight to the logger's
 * appenders.
 */
package com.fenvetra.ee.agent.util.log4j;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IAgentBootLogger;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.util.org.apache.log4j.Logger;
import com.fenvetra.util.org.apache.log4j.spi.LoggingEvent;

/**
 * This logger implements both the IAgentBootLogger interface and the ILogger interface on top of a log4j logger.
 */
public class SingularityLog4JLogger implements ILogger, IAgentBootLogger {

    private Logger baseLogger;
    /**
     * Defaults to false, so the one-argument constructor gives plain delegation.
     */
    private boolean forceDebugLog = false;

    public SingularityLog4JLogger(Logger baseLogger) {
        this.baseLogger = baseLogger;
    }

    public SingularityLog4JLogger(Logger baseLogger, boolean forceDebugLog) {
        this.baseLogger = baseLogger;
        this.forceDebugLog = forceDebugLog;
    }


    public void debug(String msg) {
        // With forcing on and debug disabled, the message is written at info so it still appears.
        // If debug is already enabled, it goes out at debug level as usual.
        if(!baseLogger.isDebugEnabled() &&  forceDebugLog){
            baseLogger.info(msg);
        }else {
            baseLogger.debug(msg);
        }
    }

    public void debug(String msg, Throwable t) {
        // Unlike the single-argument form, this variant routes to info whenever forcing is on,
        // even if debug is enabled.
        if(forceDebugLog){
            baseLogger.info(msg, t);
        }else {
            baseLogger.debug(msg, t);
        }
    }

    public void error(String msg) {
        baseLogger.error(msg);
    }

    public void error(String msg, Throwable t) {
        baseLogger.error(msg, t);
    }

    public void fatal(String msg) {
        baseLogger.fatal(msg);
    }

    public void fatal(String msg, Throwable t) {
        baseLogger.fatal(msg, t);
    }

    public void info(String msg) {
        baseLogger.info(msg);
    }

    public void info(String msg, Throwable t) {
        baseLogger.info(msg, t);
    }

    public void trace(String msg) {
        baseLogger.trace(msg);
    }

    public void trace(String msg, Throwable t) {
        baseLogger.trace(msg, t);
    }

    public void warn(String msg) {
        baseLogger.warn(msg);
    }

    public void warn(String msg, Throwable t) {
        baseLogger.warn(msg, t);
    }

    public boolean isDebugEnabled() {
        // Reports true when forcing is on, so callers that guard on this still build messages that
        // debug() will emit at info.
        return forceDebugLog ||baseLogger.isDebugEnabled();
    }

    public boolean isInfoEnabled() {
        return baseLogger.isInfoEnabled();
    }

    public boolean isTraceEnabled() {
        return baseLogger.isTraceEnabled();
    }

    public void log(LoggingEvent loggingEvent) {
        // callAppenders passes the event to the appenders without the level check that the level
        // methods perform.
        baseLogger.callAppenders(loggingEvent);
    }
}
