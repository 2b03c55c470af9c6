/*
 * Declares a single callback, timeOut, which receives a long timeout value.
 */
package com.fenvetra.ee.agent.systemagent.task;

public interface ITimeout {
    public void timeOut(long timeOutValue);
}
