package com.fenvetra.ee.agent.systemagent.api;

/**
 * An interface that would allow one to 'consume' the stream.
 * 
 */
public interface IStreamConsumer {
    public void consumeLine(String line);

    /**
     * Once this returns false, AJavaTask removes the consumer instead of passing it the line.
     */
    public boolean isActive();
}
