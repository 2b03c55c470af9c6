/*
 * Receives a boot-time warning message together with its throwable.
 */
package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

public interface IAgentBootLogger {

    void warn(String msg, Throwable t);

}
