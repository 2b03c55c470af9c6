package com.fenvetra.ee.util.javaspecific.threads;

import com.fenvetra.ee.util.spi.IAgentThread;

public class AgentThreadImpl implements IAgentThread
{

    private Thread runnable;

    
    /**
     * Wraps the given runnable in a new thread.
     * 
     * @param inRunnable
     */
    public AgentThreadImpl(final IAgentRunnable inRunnable) {
        // The thread is created but not started.
        runnable = new Thread(new Runnable() {
		    public void run() {
				inRunnable.run();
		    }});
    }

    /**
     * This method returns a name representing this Runnable.
     * 
     * @return A String representing this Runnables name.
     */
    public String toString() {
        return runnable.toString();
    }

    /* (non-Javadoc)
     * @see com.fenvetra.ee.util.spi.IAgentThread#run()
     */
    public void run() {
    	// Runs the task on the calling thread, not on the wrapped one.
    	runnable.run();
    }
    
    /* (non-Javadoc)
     * @see com.fenvetra.ee.util.spi.IAgentThread#start()
     */
    public void start()
    {
    	// A second call throws IllegalThreadStateException.
    	runnable.start();
    }
    
    /* (non-Javadoc)
     * @see com.fenvetra.ee.util.spi.IAgentThread#setDaemon(boolean)
     */
    public void setDaemon(boolean on)
    {
    	// Must be called before start, else IllegalThreadStateException.
    	runnable.setDaemon(on);
    }
}
