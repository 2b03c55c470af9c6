/*
 * Collects key/value environment properties reported from any thread. On a fixed-delay schedule
 * set up in the constructor, it hands the current set to the subscriber, stamped with a
 * minute-aligned time adjusted for controller skew, and then clears the set. Reports for the same
 * key within one period overwrite each other, so only the last value is published.
 */
package com.fenvetra.ee.agent.commonservices.propertygeneration;

import com.fenvetra.ee.agent.commonservices.propertygeneration.properties.EnvPropertiesForTimeslice;
import com.fenvetra.ee.agent.commonservices.propertygeneration.properties.IEnvPropertySubscriber;
import com.fenvetra.ee.agent.commonservices.timeskewhandling.AControllerTimeSkewHandler;
import com.fenvetra.ee.util.javaspecific.threads.IAgentRunnable;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.IAgentScheduledExecutorService;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EnvironmentPropertiesService {

    private ILogger logger;
    /**
     * A concurrent map, so reportEnvironmentProperty can run on caller threads while the publisher
     * reads and clears the map on the scheduler thread.
     */
    private final Map<String, String> envProperties = new ConcurrentHashMap<String, String>();
    private IEnvPropertySubscriber propertySubscriber;
    private final AControllerTimeSkewHandler skewHandler;

    public EnvironmentPropertiesService(ILogger logger, int publishFrequency,
                                        IAgentScheduledExecutorService scheduler, AControllerTimeSkewHandler skewHandler) {
        this.logger = logger;
        this.skewHandler = skewHandler;
        // The first publish runs publishFrequency milliseconds after construction, and each later
        // one runs that long after the previous one finishes. setPropertySubscriber must be called
        // before the first run, otherwise the run fails and only the error is logged.
        scheduler.scheduleWithFixedDelay(new EnvPropertyPublisher(), publishFrequency,
                publishFrequency, AgentTimeUnit.MILLISECONDS);
    }

    public void setPropertySubscriber(IEnvPropertySubscriber propertySubscriber) {
        this.propertySubscriber = propertySubscriber;
    }

    public void reportEnvironmentProperty(String key, String value) {
        envProperties.put(key, value);
    }

    private class EnvPropertyPublisher implements IAgentRunnable {
        public void run() {
            try {
                // Shifts the local clock onto the controller's timeline, then zeroes seconds and
                // milliseconds so the slice is labelled by its minute; for example, 10:15:42.350
                // becomes 10:15:00.000.
                long skewAdjustedTimesliceEndTimestamp = skewHandler.adjustWithSkew(System.currentTimeMillis());
                Calendar cal = new GregorianCalendar();
                cal.setTimeInMillis(skewAdjustedTimesliceEndTimestamp);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                Date timestamp = cal.getTime();

                logger.debug("Putting " + envProperties.size() + " properties to publish queue for the timeslice.");
                propertySubscriber.publish(new EnvPropertiesForTimeslice(timestamp, envProperties));
                // Clear the reported properties once they have been published
                envProperties.clear();
            }
            catch (Throwable e) {
                // Catching every Throwable keeps the failure inside this run, so it is only
                // logged.
                logger.error("Error publishing environment properties", e);
            }
        }
    }
}
