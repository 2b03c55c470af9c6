package com.fenvetra.ee.agent.debug.events;

/**
 * Wakes up threads waiting on an event, e.g. for its response.
 */
class AgentDebugEventBaseHelper {
    
    /**
     * notifyAll needs the object's monitor, so the lock is taken first.
     */
    static void notifyAll(AgentDebugEventBase baseObj) {
        synchronized(baseObj) {
            baseObj.notifyAll();
        }
    }

}
