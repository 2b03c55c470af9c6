/*
 * Extends ThreadPoolExecutor so that handlers marked SERIALIZED run one at a time per handler
 * class, while ASYNCHRONOUS ones go straight to the pool. execute keeps a FIFO queue per class
 * whose head is the handler currently submitted. afterExecute removes that head when it finishes
 * and submits the next one. Each queue is guarded by synchronizing on it, and the map of queues is
 * concurrent so that threads creating the first queue for a class agree on one.
 */
package com.fenvetra.ee.transport.onewayagent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Custom ThreadPool executor that runs SERIALIZED handlers of the same class one at a time, in FIFO order.
 */
public class OneWayAgentExecutor extends ThreadPoolExecutor {
	public static final String EXCLUSIVE_MODE_ERROR_MSG = "EXCLUSIVE mode does not allow more than one operation executing at a given time";

    private ConcurrentHashMap<Class<?>, LinkedBlockingQueue<IRequestStrategy>> serializedRequestClassVsQueue = 
        new ConcurrentHashMap<Class<?>, LinkedBlockingQueue<IRequestStrategy>>();

	public OneWayAgentExecutor(
			int corePoolSize,
			int maxPoolSize,
			long keepAliveTime,
			TimeUnit timeUnit,
			BlockingQueue<Runnable> runnables,
			ThreadFactory threadFactory,
			RejectedExecutionHandler rejectedExecutionHandler) {
        		 
        super(corePoolSize, maxPoolSize, keepAliveTime, timeUnit, runnables, threadFactory, rejectedExecutionHandler);        
    }

    public void execute(IRequestStrategy handler) {
		RequestHandlingStrategy strategy = handler.getRequestHandlingStrategy();
        
        if (strategy == RequestHandlingStrategy.ASYNCHRONOUS) {
            super.execute(handler);
            return;
        }
        
        // putIfAbsent returns any queue another thread inserted first, so only one queue per class
        // is ever used.
        LinkedBlockingQueue<IRequestStrategy> queue = serializedRequestClassVsQueue.get(handler.getClass());
        if (queue == null) {
        	LinkedBlockingQueue<IRequestStrategy> toInsert = new LinkedBlockingQueue<IRequestStrategy>();
            queue = serializedRequestClassVsQueue.putIfAbsent(handler.getClass(), toInsert);
            if (queue == null) {
                queue = toInsert;
            }
        }

        synchronized (queue) {
            // An empty queue means no handler of this class is submitted, so this one becomes the
            // head and runs. If the pool rejects it, it is removed again so the class is not
            // blocked forever.
            if (queue.isEmpty()) {
                queue.add(handler);
                try {
                    super.execute(handler);
                } catch (RuntimeException e) {
                    queue.remove(handler);
                    throw e;
                }
            } else if (queue.remainingCapacity() <= 0){
                throw new RejectedExecutionException("Queue for:"
                		+ handler.getClass().getSimpleName() + "at capacity");
            } else {
            	// Later handlers wait in the queue without being submitted; afterExecute submits
            	// them one by one.
            	switch(strategy) {
                case SERIALIZED:
                    queue.add(handler);            	
                    break;
                default:
                    throw new RejectedExecutionException("Unknown request handling strategy: " + strategy);
            	}                
            }
        }
    }

    @SuppressWarnings("rawtypes")
	@Override
    protected void afterExecute(Runnable runnable, Throwable throwable) {
        // Assumes every task run by this pool is an IRequestStrategy.
        IRequestStrategy requestStrategy = (IRequestStrategy) runnable;
        if (requestStrategy.getRequestHandlingStrategy() == RequestHandlingStrategy.ASYNCHRONOUS) {
            return;
        }

        LinkedBlockingQueue<IRequestStrategy> queue = serializedRequestClassVsQueue.get(requestStrategy.getClass());
        synchronized(queue) {            
        	assert !queue.isEmpty();
            
        	// Runs whether or not the task threw, so a failing handler still releases the next
        	// one. For example, with A running and B queued for the same class, removing A leaves
        	// B as head, and B is then submitted.
        	queue.remove();            
            if (queue.isEmpty()) {
                return;
            }

            // start the next queued handler of the same class
            super.execute(queue.peek());
        }
    }

}
