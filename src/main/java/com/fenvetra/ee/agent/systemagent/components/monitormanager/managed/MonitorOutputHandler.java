/*
 * Parses one line of monitor output as comma-separated name=value pairs and hands the result on. A
 * line that begins with "env-property" is passed to the EnvironmentPropertiesService. Any other
 * line is reported as a metric through a reporter taken from the IMetricReporterFactory. The
 * aggregator, time rollup and cluster rollup come from optional keys and otherwise default to
 * AVERAGE, AVERAGE and INDIVIDUAL. Every failure is logged as a warning and swallowed, so a bad
 * line never throws to the caller.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager.managed;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.AgentRawMetricIdentifier;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.IMetricReporter;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.IMetricReporterFactory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricOverflowException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricReporterTypeMismatchException;
import com.fenvetra.ee.agent.commonservices.propertygeneration.EnvironmentPropertiesService;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class MonitorOutputHandler {
	
	private static Logger logger = Logger.getLogger(MonitorOutputHandler.class.getName());
	
	public static final String NAME = "name";
	
	public static final String VALUE = "value";
	
	public static final String AGGREGATOR = "aggregator";
	
	public static final String TIME_ROLLUP = "time-rollup";
	
	public static final String CLUSTER_ROLLUP = "cluster-rollup";
	
	public static final String ENV_PROPERTY = "env-property";
	
	public static final String ENV_PROPERTY_VALUE = "value";
	
	/**
	 * The token map is built before dispatch, so one pair with no "=" makes createTokenMap throw,
	 * and the whole line is dropped by the catch below. For example, "name=a,value=42" reports 42
	 * for metric "a" with the default aggregation.
	 */
	public static void parseAndReportLineForMonitor(String monitorLine,
            IMetricReporterFactory metricReporter,
            EnvironmentPropertiesService envPropertiesService) {
		if(logger.isDebugEnabled()) {
			logger.debug(" Monitor line parsed:" + monitorLine);
		}
		try {
			Map<String, String> metricTokenMap = createTokenMap(monitorLine);
			// Tested on the raw, untrimmed line, so a property line must begin exactly with the
			// key; " env-property=x,value=y" or "value=y,env-property=x" goes down the metric path
			// instead.
			if(monitorLine.startsWith(ENV_PROPERTY)) {
				reportEnvPropertyForLine(metricTokenMap, monitorLine, envPropertiesService);
			} else {
				reportMetricForLine(metricTokenMap, monitorLine, metricReporter);
			}
		} catch (Exception e) {
			logger.warn("Invalid  output parsed from monitor" + monitorLine, e);
		}
	}
	
	private static void reportMetricForLine(Map<String, String> metricTokenMap, String monitorLine,
			IMetricReporterFactory metricReporter) {
		if(metricTokenMap.containsKey(NAME) &&
				metricTokenMap.containsKey(VALUE)) {
			try {
				String metricName = metricTokenMap.get(NAME);
				// The value must parse as a long: "4.5" or "" throws NumberFormatException, which
				// is logged without a stack trace, and nothing is reported.
				long metricValue = Long.parseLong(metricTokenMap.get(VALUE));
				
				MetricAggregatorType aggregator = MetricAggregatorType.AVERAGE;
				MetricTimeRollupType timeRollup = MetricTimeRollupType.AVERAGE;
				MetricClusterRollupType clusterRollup = MetricClusterRollupType.INDIVIDUAL;
				
				// valueOf needs the exact, case-sensitive enum constant name, e.g.
				// aggregator=AVERAGE; an unknown name throws IllegalArgumentException, which the
				// generic catch below logs.
				if(metricTokenMap.get(AGGREGATOR) != null) {
					aggregator = MetricAggregatorType.valueOf(metricTokenMap.get(AGGREGATOR));
				}
				if(metricTokenMap.get(TIME_ROLLUP) != null) {
					timeRollup = MetricTimeRollupType.valueOf(metricTokenMap.get(TIME_ROLLUP));
				}
				if(metricTokenMap.get(CLUSTER_ROLLUP) != null) {
					clusterRollup = MetricClusterRollupType.valueOf(metricTokenMap.get(CLUSTER_ROLLUP));
				}
				
				if(logger.isDebugEnabled()) {
					logger.debug("Reporting metric after reading metric [" + metricName + "]");
				}
				reportMetric(metricName, metricValue, aggregator, timeRollup, 
						clusterRollup, metricReporter);
			} catch (NumberFormatException e) {
				logger.warn("Invalid metric output" + monitorLine);
			} catch (Exception e) {
				logger.warn("Invalid metric output" + monitorLine, e);
			} 
		} else {
			logger.warn("Invalid metric output" + monitorLine);
		}
		
	}
	
	/**
	 * Hole handling is always REGULAR_COUNTER, whatever the line says. The factory returns a
	 * reporter for the aggregator type and identifier. A type mismatch with an existing reporter,
	 * or an overflow, is logged, and that single value is skipped.
	 */
	private static void reportMetric(String metricName, long metricValue, 
			MetricAggregatorType aggregator, MetricTimeRollupType timeRollup,
			MetricClusterRollupType clusterRollup, IMetricReporterFactory metricReporter) {
		try { 
			AgentRawMetricIdentifier id = new AgentRawMetricIdentifier(metricName,
					timeRollup, clusterRollup, MetricHoleHandlingType.REGULAR_COUNTER);
			IMetricReporter reporter = metricReporter.safeGetAggregator(aggregator, id);
			if(logger.isDebugEnabled()) {
				logger.debug("Reporting Metric Name [" + metricName + "] Value [" + metricValue + "]");
			}
			reporter.report(metricValue);
		} catch (MetricReporterTypeMismatchException e) {
			logger.warn("Metric Reporter type mismatch for metric [" + metricName + "]", e);
		} catch (MetricOverflowException e) {
			logger.warn("Metric Size exceeded, could not create reporter for [" + metricName +"]", e);
		}
	}
	
	private static void reportEnvPropertyForLine(Map<String, String> propertyTokenMap, String propertyLine,
			EnvironmentPropertiesService envPropertiesService) {
		// Both keys must be present: "env-property" carries the property name and "value" its
		// value, e.g. "env-property=os,value=linux".
		if(propertyTokenMap.containsKey(ENV_PROPERTY) &&
				propertyTokenMap.containsKey(VALUE)) {
			envPropertiesService.reportEnvironmentProperty(propertyTokenMap.get(ENV_PROPERTY), propertyTokenMap.get(VALUE));
		} else {
			logger.warn("Invalid property output" + propertyLine);
		}
	}
	
	/**
	 * Splits on commas, skipping empty tokens between consecutive commas, and trims each pair.
	 * Each pair is then split at its first "=", so the value may contain further "=": "a=1, b=x=y"
	 * gives {a=1, b=x=y}. A pair with no "=" gives indexOf -1, and substring(0, -1) throws. A
	 * repeated key keeps its last value. Names and values cannot contain commas.
	 */
	private static Map<String, String> createTokenMap(String lineRead) throws StringIndexOutOfBoundsException {
		Map<String,String> tokenMap = new HashMap<String, String>();
		StringTokenizer lineTokenizer = new StringTokenizer(lineRead, ",");
		while(lineTokenizer.hasMoreTokens()) {
			String nameValuePair = lineTokenizer.nextToken().trim();
			String name = nameValuePair.substring(0, nameValuePair.indexOf("="));
			String value = nameValuePair.substring(nameValuePair.indexOf("=") + 1, nameValuePair.length());
			tokenMap.put(name, value);
		}
		return tokenMap;
	}

}
