/*
 * Receives lines from a monitor task's output, records when the last non-empty line arrived, and
 * passes each line to MonitorOutputHandler. For executable tasks it also keeps the scheduled
 * futures of the stdout and stderr readers, together with the readers themselves. This lets stop
 * cancel the polling and then run each reader once more to drain any remaining output. isActive
 * turns false after stop or timeOut, and MonitorTaskRunner's stderr consumer mirrors it.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager.managed;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.IMetricReporterFactory;
import com.fenvetra.ee.agent.commonservices.propertygeneration.EnvironmentPropertiesService;
import com.fenvetra.ee.agent.systemagent.api.IStreamConsumer;
import com.fenvetra.ee.agent.systemagent.task.ITimeout;
import com.fenvetra.ee.agent.systemagent.task.StreamReaderRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;

public class MonitorStreamConsumer implements IStreamConsumer, ITimeout {
	
	private boolean isActive = true;
	
	private static Logger logger = Logger.getLogger(MonitorStreamConsumer.class.getName());
	
	private IMetricReporterFactory metricReporter;
	
	private EnvironmentPropertiesService envPropertiesService;
	
	/**
	 * Starts at construction time, so silence is measured from creation until the first line
	 * arrives.
	 */
	private AtomicLong lastMessageReceivedTime = new AtomicLong(System.currentTimeMillis());
	
	private List<ScheduledFuture> schedules = new ArrayList<ScheduledFuture>(2); //2 for output and error
	
	//stream readers - so we can read one final time before stopping
	private List<StreamReaderRunnable> streamReaders = new ArrayList<StreamReaderRunnable>(2);

	public MonitorStreamConsumer(IMetricReporterFactory metricReporter,
			EnvironmentPropertiesService envPropertiesService) {
		this.metricReporter = metricReporter;
		this.envPropertiesService = envPropertiesService;
	}

	@Override
	public void consumeLine(String line) {
		// Blank lines are dropped without refreshing the last-message time.
		if(line == null || line.equals("")) {
			return;
		}
		lastMessageReceivedTime.set(System.currentTimeMillis());
		MonitorOutputHandler.parseAndReportLineForMonitor(line, metricReporter, envPropertiesService);
	}

	@Override
	public boolean isActive() {
		return isActive;
	}
	
	/**
	 * Order matters: the flag is cleared first, the futures are cancelled with interruption, and
	 * each reader is then run once on the calling thread for a final read. For Java tasks no
	 * readers are registered, so only the flag changes.
	 */
	public void stop() {
		logger.info("Stopping monitored process");
		isActive = false;
		for (ScheduledFuture schedule : schedules) {
			schedule.cancel(true);
		}
		
		for (StreamReaderRunnable streamReader : streamReaders) {
			streamReader.run();
		}
	}

	/**
	 * Only clears the flag; the scheduled readers keep running until stop cancels them.
	 */
	@Override
	public void timeOut(long currentTime) {
		//stop listening to the process's stderr, stdout
		isActive = false;
	}

	public long getLastMessageReceivedTime() {
		return lastMessageReceivedTime.get();
	}

	/**
	 * Called once per stream, so twice for an executable task: once for stdout and once for
	 * stderr.
	 */
	public void addOutputCaptureSchedule(ScheduledFuture<?> scheduledFuture, final StreamReaderRunnable streamReader) {
		schedules.add(scheduledFuture);
		streamReaders.add(streamReader);
	}

}
