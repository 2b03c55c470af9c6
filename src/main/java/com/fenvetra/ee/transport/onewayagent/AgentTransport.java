/*
 * Runs a one-way channel in which the agent polls the controller over HTTP instead of receiving
 * calls from it. AgentTransport validates the controller address and builds a OneWayAgentPoller.
 * Callers register handler factories keyed by locator id, then call start, which snapshots the
 * factories and schedules OneWayAgentPollingTask on one daemon thread. Each poll sends queued
 * handler responses to the controller, receives new requests, creates one handler per request from
 * its factory and submits it to a two-thread OneWayAgentExecutor. Handlers post results to a
 * shared response queue that a later poll drains and sends.
 */
package com.fenvetra.ee.transport.onewayagent;

import com.fenvetra.ee.rest.RESTResponse;
import com.fenvetra.ee.rest.controller.request.OneWayAgentPayloadRequest;
import com.fenvetra.ee.util.httpclient.HttpExecutionResponse;
import com.fenvetra.ee.util.logging.ILogger;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Implementation of a one-way channel to controller, to be used in cases where its not
 * possible for the controller to initiate query to the agent.
 *
 */
public class AgentTransport {
	
    public static final String ONE_WAY_AGENT_POLLING_PERIOD_PROPERTY = "com.fenvetra.onewayagent.polling.period";
	/**
	 * Inclusive bounds in seconds for the polling period; the poller constructor rejects any value
	 * outside them.
	 */
	public static final long MIN_AGENT_POLLING_PERIOD_SEC = 1;
	public static final long MAX_AGENT_POLLING_PERIOD_SEC = 30;
	/**
	 * Body of the immediate success response queued for handlers whose result is produced
	 * asynchronously.
	 */
	public static final String ASYNC_RESPONSE_OUTPUT = "Async request delivered to handler";
	
	private final ILogger logger;
	private final String controllerHost;
	private final int controllerPort;
	private final String machineId;
	
	private final OneWayAgentPoller poller;

    public AgentTransport(final String controllerHost, final int controllerPort, final String machineId, 
    	ILogger logger) {
        
        if (controllerHost == null) {
            throw new NullPointerException("controller host is null");
        }
        if (controllerPort <= 0) {
            throw new IllegalArgumentException("controller port is illegal: " + controllerPort);
        }
        if (machineId == null) {
            throw new NullPointerException("machine id is null");
        }
        if (logger == null) {
        	throw new NullPointerException("logger is null");
        }
        
        this.controllerHost = controllerHost;
        this.controllerPort = controllerPort;
        this.machineId = machineId;
        this.logger = logger;
        
        // The period comes from a system property and defaults to 2 seconds. Long.getLong also
        // returns the default when the value is not a number. An out-of-range value makes the
        // poller constructor throw IllegalStateException out of this constructor.
        long pollingPeriodSecs = Long.getLong(ONE_WAY_AGENT_POLLING_PERIOD_PROPERTY, 2);
        this.poller = new OneWayAgentPoller(pollingPeriodSecs);
    }
    
	/**
	 * Start polling of controller.
	 */
	public void start() {
		poller.start();		
		logger.info("One-way agent transport is started");
	}
    
	/**
	 * Stop polling of controller.
	 */
    public void shutdown() {
        poller.shutdown();
		logger.info("One-way agent transport is stopped");
    }
	
	/**
	 * Factories must be registered before start. start copies the map, so later registrations are
	 * not seen by the running task.
	 */
	public void registerServerRequestHandlerFactory(IServerRequestHandlerFactory handlerFactory) {
		poller.addRequestHandlerFactory(handlerFactory);
	}
	
    private class OneWayAgentPoller {
        private final OneWayAgentPollingTask pollingTask;
        private final long pollingPeriodMsecs;

        /**
         * Registration map keyed by locator id; addRequestHandlerFactory rejects null and
         * duplicate ids.
         */
        private final Map<String, IServerRequestHandlerFactory> locatorId2RequestHandlerFactory;
        private final OneWayAgentExecutor requestExecutor;
        private final ScheduledExecutorService scheduler;
        
        /**
         * Set by shutdown, so a later start throws instead of scheduling on a stopped scheduler.
         */
        private volatile boolean shutdown;
        private volatile ScheduledFuture future;

        public OneWayAgentPoller(final long pollingPeriodSecs) {
            if (pollingPeriodSecs < MIN_AGENT_POLLING_PERIOD_SEC 
                || pollingPeriodSecs > MAX_AGENT_POLLING_PERIOD_SEC) {
                throw new IllegalStateException("One-way agent polling period is outside range of "
                    + MIN_AGENT_POLLING_PERIOD_SEC + "-" + MAX_AGENT_POLLING_PERIOD_SEC + " sec: "
                    + pollingPeriodSecs);
            }
            logger.info("One-way agent polling period is set to " + pollingPeriodSecs + " sec");
            this.pollingPeriodMsecs = pollingPeriodSecs * 1000;
            
            this.locatorId2RequestHandlerFactory = new HashMap<String, IServerRequestHandlerFactory>();
			
            ThreadFactory requestExecutorFactory = new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread thread = new Thread(r, "One-Way Agent Request Handler Thread");
					thread.setDaemon(true);
					return thread;
				}   
            };
			
            // Two core threads. The bounded queue of 100 plus AbortPolicy means a full queue
            // throws RejectedExecutionException, which handleServerRequests turns into a failure
            // response for that request.
            this.requestExecutor = new OneWayAgentExecutor(
    				2,
    				2,
    				Long.MAX_VALUE, 
    				TimeUnit.MILLISECONDS, 
    				new LinkedBlockingQueue<Runnable>(100), 
    				requestExecutorFactory,
    				new ThreadPoolExecutor.AbortPolicy());
            
			// A single poller thread, marked daemon so it does not keep the JVM alive.
			this.scheduler = Executors.newScheduledThreadPool(1, new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread thread = new Thread(r, "One-Way Agent Poller Thread");
					thread.setDaemon(true);
					thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
						@Override
						public void uncaughtException(Thread t, Throwable e) {
							logger.error("One-way agent transport polling thread terminated abruptly", e);
						}
					});
					return thread;
				}
			});
			this.pollingTask = new OneWayAgentPollingTask(this.requestExecutor, this.pollingPeriodMsecs);
        }
        
        public void addRequestHandlerFactory(IServerRequestHandlerFactory newHandlerFactory) {
            if (newHandlerFactory == null) {
                throw new NullPointerException("server request handler factory is null");
            }
            String locatorId = newHandlerFactory.getLocatorId();
            if (locatorId == null) {
                throw new NullPointerException("locator id is null");
            }
            if (locatorId2RequestHandlerFactory.containsKey(locatorId)) {
                throw new IllegalArgumentException("locator id is not unique: "
                        + locatorId);
            }
            this.locatorId2RequestHandlerFactory.put(locatorId,
                    newHandlerFactory);
        }

        public void start() {
            if (shutdown) {
            	throw new IllegalStateException("poller has already been shut down");
            }
            
			// Core threads are started up front, so the first handlers run without waiting for
			// thread creation.
			requestExecutor.prestartAllCoreThreads();
            pollingTask.setHandlerFactories(locatorId2RequestHandlerFactory);
            // Fixed delay with no initial delay: the first poll runs at once, and each later one
            // starts a full period after the previous run returns. A run can last long, because it
            // loops while responses keep arriving.
            future = scheduler.scheduleWithFixedDelay(pollingTask, 
				0, 
				pollingPeriodMsecs, 
				TimeUnit.MILLISECONDS);
        }

        public void shutdown() {
            // Order matters. Clearing the task flag stops the loop at its next check. cancel(true)
            // interrupts a poll that is waiting; the interrupt is swallowed and the loop then sees
            // the flag. Then both executors stop, and shutdownNow interrupts running handlers and
            // removes queued ones.
            pollingTask.setNotRunning();
            if (future != null) {
            	future.cancel(true);
            }
            scheduler.shutdown();
            requestExecutor.shutdownNow();
            shutdown = true;
        }
    }
	
    private class OneWayAgentPollingTask implements Runnable {
        private final OneWayAgentExecutor requestExecutor;
        private final long pollingPeriodMsecs;
        /**
         * Shared with every handler the task creates. Handlers and the task itself add responses
         * to it, and each poll drains it.
         */
        private final LinkedBlockingQueue<ResponseWrapper> responseQueue;
        /**
         * Holds responses already drained but not yet answered with HTTP 200. They are kept across
         * polls, so responses from a failed send go out again with the next poll.
         */
        private final List<ResponseWrapper> responseLocalCache;
        private Map<String, IServerRequestHandlerFactory> handlerFactories;
        private volatile boolean running;

        public OneWayAgentPollingTask(OneWayAgentExecutor requestExecutor,
            long pollingPeriodMsecs) {
            
        	// An empty map rather than null, so handler lookups never fail on null before the
        	// factories are set.
        	this.handlerFactories = Collections.emptyMap();
        	this.requestExecutor = requestExecutor;
        	this.pollingPeriodMsecs = pollingPeriodMsecs;
            this.responseQueue = new LinkedBlockingQueue<ResponseWrapper>();
            this.responseLocalCache = new LinkedList<ResponseWrapper>();
            this.running = true;
        }

        /**
		 * Initializes the poller Task.
		 * 
		 * @param handlerFactories
		 */
        public void setHandlerFactories(Map<String, IServerRequestHandlerFactory> handlerFactories) {
            // A read-only copy, so the polling thread never sees later changes to the poller's
            // map.
            this.handlerFactories = Collections.unmodifiableMap(
            	new HashMap<String, IServerRequestHandlerFactory>(handlerFactories));
		}
        
        public void setNotRunning() {
            running = false;
        }
        
        @Override
        public void run() {
            /*
             * Polling with the controller constitutes:
             * 1. Executing a request to the controller with requests already processed by agents
             * 2. Parsing and handling the poll result i.e response to prior requests and new requests from controller
             * 3. Wait until for either a response to be prcocessed, or timeout
             */
			List<ResponseWrapper> responseLocalCache = this.responseLocalCache;

			try {
				// One run may poll several times. It continues while handler responses arrive
				// within the wait, so results reach the controller without waiting for the next
				// scheduled period.
				boolean hasMoreRequestsToProcess = true;
				while (hasMoreRequestsToProcess) {
					if (!running) {
						return;
					}

					/*
					 * 1. Execute a request to the controller with results of processed requests
					 */
					if (!responseQueue.isEmpty()) {
						responseQueue.drainTo(responseLocalCache);
					}

					OneWayAgentPayloadRequest oneWayServerRequest = new OneWayAgentPayloadRequest(
						controllerHost,
						controllerPort,
						machineId,
						logger);
					oneWayServerRequest.setAgentResponses(responseLocalCache);
					HttpExecutionResponse response = oneWayServerRequest.sendRequest();

					/*
					 * 2. Parse and handle the response of the poll
					 */
					List<RequestWrapper> requests = Collections.emptyList();
					// The cache is cleared only on HTTP 200, so responses sent in a poll that got
					// any other status are sent again next time.
					if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
						responseLocalCache.clear();
						OneWayAgentPayloadRequest oneWayServerResponse = new OneWayAgentPayloadRequest(
								response.getResponseBodyAsStream(),
							    logger);

						RESTResponse controllerResponse = oneWayServerResponse
								.getControllerResponse();

						// A 200 reply can still report a failed execution. The error is then
						// logged and no requests are handled, although the sent responses have
						// already been cleared.
						if (controllerResponse.isSuccessfullyExecuted()) {
							requests = oneWayServerResponse.getControllerRequests();
							handleServerRequests(handlerFactories, requests);
						} else {
							logger.error("Failed to poll controller for requests: "
									+ controllerResponse.getExecutionOutput());
						}
					}

					/*
					 * 3. Hibernate till new responses from handlers complete
					 * that need to be sent to the controller or max time
					 * interval is reached
					 */
					try {
						// The task waits only when requests were just dispatched or responses are
						// pending; an empty poll ends the run.
						if (!requests.isEmpty() || !responseQueue.isEmpty()) {
							CountDownLatch latch = new CountDownLatch(1);
							long waitTimeMsecs = 250;
							// Waits in 250 ms steps for up to one polling period and leaves early
							// once a response is queued. With the default 2 s period that is 2000
							// / 250 = 8 steps. The latch is never counted down, so await serves
							// only as a timed sleep.
							int maxNumLoops = (int) (pollingPeriodMsecs / waitTimeMsecs);
							for (int numLoops = 0; numLoops < maxNumLoops
									&& responseQueue.isEmpty(); numLoops++) {
								latch.await(waitTimeMsecs, TimeUnit.MILLISECONDS);
							}
							// Loops again only if a response arrived. Otherwise this run ends, and
							// the scheduler starts the next one after the fixed delay.
							hasMoreRequestsToProcess = !responseQueue.isEmpty();
						} else {
							hasMoreRequestsToProcess = false;
						}
					} catch (InterruptedException e) {
						// do nothing; continue
					}
				}
			} catch (Throwable e) {
				// Any failure, including a failed send, ends this run. It is caught here, so the
				// scheduled task is not suppressed by a thrown exception and the next run still
				// happens after the delay.
				logger.error("One-way agent encountered exception while polling", e);
			}
        }

		private void handleServerRequests(
				Map<String, IServerRequestHandlerFactory> handlerFactories,
				List<RequestWrapper> requests) throws Exception {
            if (requests.isEmpty()) {
                return;
            }

            for (RequestWrapper request : requests) {                
                IServerRequestHandlerFactory handlerFactory = handlerFactories
						.get(request.getLocatorId());

                String errorMessage = null;
				// Unknown locator id: no handler runs, and a status 500 failure response is queued
				// for the request below.
				if (handlerFactory == null) {
					errorMessage = "Ignoring server request since no handler is registered with locator id: "
							+ request.getLocatorId();
					logger.error(errorMessage);
				} else {
					AServerRequestHandler handler = handlerFactory
							.newHandlerInstance();

					logger
							.info("Agent transport is handling server request with handler: "
									+ handler.getClass().getSimpleName()
									+ "; locator id="
									+ request.getLocatorId());

					// The handler gets its request, queue and context before it is submitted,
					// because its run reads them on an executor thread.
					handler.setServerRequest(request);					
					handler.setResponseQueue(responseQueue);					
					handler.setAgentContext(controllerHost, controllerPort, machineId);					
					
					boolean isAsyncResponse = handler.isServerResponseAsynchronous();
					try {						
						// This resolves to the IRequestStrategy overload, not
						// ThreadPoolExecutor.execute(Runnable), so the handler's strategy decides
						// whether it is serialized.
						this.requestExecutor.execute(handler);
						// Asynchronous handlers get an immediate success response queued here
						// after submission. Synchronous ones queue their own result through
						// sendAgentResponse, which throws for asynchronous handlers.
						if (isAsyncResponse) {
							HttpExecutionResponse response = RESTResponse
									.createSuccessResponse(ASYNC_RESPONSE_OUTPUT);
							responseQueue.add(new ResponseWrapper(response, request));
						}
					} catch (RejectedExecutionException e) {
						// The rejection comes from OneWayAgentExecutor.execute, either from the
						// pool's bounded queue or from the per-class checks; the request then gets
						// a 500 failure response.
						errorMessage = "Agent request handling queue rejected handler execution; remaining queue capacity="
								+ this.requestExecutor.getQueue()
										.remainingCapacity();
						logger.error(errorMessage, e);
					}
                }

                // Each request that failed gets one failure entry, so the controller receives a
                // reply for it on a later poll.
                if (errorMessage != null) {
					HttpExecutionResponse failureResponse = new HttpExecutionResponse();
					failureResponse.setStatusCode(HttpURLConnection.HTTP_INTERNAL_ERROR);
					failureResponse.setExceptionHappened(true);
					failureResponse.setExceptionMessage(errorMessage);
					// reflect failure in the response
					responseQueue.add(new ResponseWrapper(failureResponse, request));
                }	
            }
        }        
    }
}
