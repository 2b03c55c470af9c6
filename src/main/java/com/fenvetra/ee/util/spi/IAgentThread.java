/*
 * Thread-like contract offering run, start and a daemon flag setter.
 */
package com.fenvetra.ee.util.spi;

public interface IAgentThread
{
    void run();

    void start();

    void setDaemon(boolean on);
}
