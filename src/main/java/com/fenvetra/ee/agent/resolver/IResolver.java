package com.fenvetra.ee.agent.resolver;

/**
 * A resolver obtains part of the agent's bootstrap information (controller, account, host id ...).
 * Resolvers are grouped in a {@link ResolverGroup} and run by {@link ResolverGroupHelper}.
 */
public interface IResolver {

    /**
     * @return a name used in logging
     */
    public String getName();

    /**
     * Performs the resolution. Called once per run of the group.
     */
    public void run();

    /**
     * @return true if the resolver runs on its own thread, false if on the calling thread
     */
    public boolean resolveAsync();

    /**
     * Clears the state left behind by {@link #run()}; the results stay available.
     */
    public void cleanUpAfterRun();

    public boolean resolutionSucceeded();

    /**
     * Asks a running resolution to stop early.
     */
    public void cancelResolution();
}
