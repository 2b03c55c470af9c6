/*
 * Handles HTTP uploads to the machine agent, choosing the action from the exact request URI. A
 * POST to the metrics path parses an XML body through MetricPublishRequest, while a GET to the
 * metrics path takes one metric from query parameters. Both hand each metric to reportMetric,
 * which picks an aggregator from the time rollup and reports the value to a reporter from the
 * shared factory. A GET to the event path turns a severity keyword and summary into a custom
 * machine event. A GET to the shutdown path ends the process when the caller's address belongs to
 * a local network interface.
 */
package com.fenvetra.ee.agent.systemagent.datapublish;

import com.fenvetra.ee.agent.commonservices.eventgeneration.IEventGenerationService;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.AgentRawMetricIdentifier;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.IMetricReporter;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.IMetricReporterFactory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricOverflowException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricReporterTypeMismatchException;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.RawMetricIdentifier;
import com.fenvetra.ee.events.MachineEventData;
import com.fenvetra.ee.rest.RESTResponse;
import com.fenvetra.ee.util.log4j.Log4JLogger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class MetricUploadServlet extends HttpServlet {
    private static final Logger logger = Logger.getLogger(MetricUploadServlet.class.getName());

    /**
     * Matched with equals against the full request URI, so a trailing slash or extra path segment
     * does not match. getRequestURI excludes the query string, so GET parameters do not affect the
     * match.
     */
    public static String METRIC_UPLOAD_URL = "/machineagent/metrics";
    public static String EVENT_UPLOAD_URL = "/machineagent/event";

    public static final String SHUTDOWN_URL = "/machineagent/shutdown";

    public static final String SUMMARY = "summary";

    public static final String INFO_EVENT = "info";
    
    public static final String WARNING_EVENT = "warning";
    
    public static final String ERROR_EVENT = "error";
    
    private IMetricReporterFactory reporterFactory;

	private IEventGenerationService eventGenerationService;

    /**
     * Parsed once in the constructor; a non-numeric id makes construction throw
     * NumberFormatException.
     */
    private long machineID;


    public MetricUploadServlet(IMetricReporterFactory reporterFactory, IEventGenerationService eventService, String machineID) {
        this.reporterFactory = reporterFactory;
        eventGenerationService = eventService;
        this.machineID = Long.parseLong(machineID);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // Parse failures from MetricPublishRequest propagate as ServletException before any metric
        // is reported. Otherwise the success response is written, for this path and for any other
        // POST path.
        if (request.getRequestURI().equals(METRIC_UPLOAD_URL)) {
        	MetricPublishRequest req = new MetricPublishRequest(request);
            Map<RawMetricIdentifier, Long> metricsUploaded = req.getUploadedMetrics();
            for (RawMetricIdentifier metricID : metricsUploaded.keySet()) {
                reportMetric(metricID, metricsUploaded.get(metricID));
            }
        } else {
            logger.warn("POST supported only for metric upload");
        }

        RESTResponse.sendSuccessResponse(response, "Metric Upload Successful", new Log4JLogger(logger));
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // Expects name, type and value query parameters. For example, with name=x, type=sum and
        // value=7, sum is upper-cased to SUM, the cluster rollup becomes COLLECTIVE, and 7 is
        // reported through a SUM aggregator.
        if (request.getRequestURI().equals(METRIC_UPLOAD_URL)) {
            String name = request.getParameter(MetricPublishRequest.NAME);
            logger.debug("metric upload NAME ->" + name);

            String type = request.getParameter(MetricPublishRequest.TYPE);
            logger.debug("metric upload Type ->" + type);

            String value = request.getParameter(MetricPublishRequest.VALUE);
            logger.debug("metric upload value ->" + value);

            RawMetricIdentifier id = new RawMetricIdentifier();
            id.setName(name);
            // A missing or unrecognised type stops the request here, and nothing further is
            // written to the response.
            if (type == null) {
                logger.warn("Wrong time rollup type " + type);
                return;
            }
            try {
                id.setTimeRollupType(MetricTimeRollupType.valueOf(type.toUpperCase()));
            } catch (IllegalArgumentException e) {
                logger.warn("Wrong time rollup type " + type);
                return;
            }

            try {
                // A missing or non-numeric value throws NumberFormatException, and the metric is
                // only logged.
                long metricValue = Long.parseLong(value);

                //hard coding it
                if (id.getTimeRollupType() == MetricTimeRollupType.AVERAGE) {
                    id.setClusterRollupType(MetricClusterRollupType.INDIVIDUAL);
                } else {
                    id.setClusterRollupType(MetricClusterRollupType.COLLECTIVE);
                }
                reportMetric(id, metricValue);
            } catch (NumberFormatException e) {
                logger.warn("Invalid metric value for " + name + "=" + value);
            }

        } else if (request.getRequestURI().equals(EVENT_UPLOAD_URL)) {
            String type = request.getParameter(MetricPublishRequest.TYPE);
            String summary = request.getParameter(SUMMARY);
            NotificationSeverity severity = null;
            EventType eventType = null;
            // type is compared ignoring case, so INFO, Info and info all map to INFO severity, and
            // each accepted keyword yields a CUSTOM event. An unknown or missing type leaves both
            // values null, and the upload is only logged.
            if (INFO_EVENT.equalsIgnoreCase(type)) {
                severity = NotificationSeverity.INFO;
                eventType = EventType.CUSTOM;
            } else if (WARNING_EVENT.equalsIgnoreCase(type)) {
                severity = NotificationSeverity.WARN;
                eventType = EventType.CUSTOM;
            } else if (ERROR_EVENT.equalsIgnoreCase(type)) {
                severity = NotificationSeverity.ERROR;
                eventType = EventType.CUSTOM;
            }

            if (severity != null &&
                eventType != null) {
                // The event is stamped with the current system time and tagged with this agent's
                // numeric machine id; the summary is null if its parameter is absent.
                eventGenerationService.addMachineEvent(new MachineEventData(System.currentTimeMillis(), severity, eventType, null, summary, machineID));
            } else {
                logger.warn("invalid upload " + type + "=" + summary);
            }

        } else if (request.getRequestURI().equals(SHUTDOWN_URL)) {
            // The remote address is resolved and looked up among this host's network interfaces.
            // An address owned by none of them gets a 403 response, and the process keeps running.
            if (NetworkInterface.getByInetAddress(InetAddress.getByName(request.getRemoteAddr())) == null) {
                logger.warn("Shutdown request refused from " + request.getRemoteAddr());
                response.sendError(HttpServletResponse.SC_FORBIDDEN);
                return;
            }
            logger.info("Shutting down machine agent...");
            System.exit(0);
        }

    }

    /**
     * Callers set the time rollup before calling, since the switch reads it directly.
     */
    private void reportMetric(RawMetricIdentifier identifier, long metricValue) {
        try {
            // Starts as AVERAGE so that a time rollup not listed in the switch still gets an
            // aggregator; CURRENT maps to OBSERVATION.
            MetricAggregatorType aggregator = MetricAggregatorType.AVERAGE;
            // map the time rollup type to its aggregator; defaults to average
            switch (identifier.getTimeRollupType()) {
                case SUM:
                    aggregator = MetricAggregatorType.SUM;
                    break;
                case AVERAGE:
                    aggregator = MetricAggregatorType.AVERAGE;
                    break;
                case CURRENT:
                    aggregator = MetricAggregatorType.OBSERVATION;
                    break;
            }

            // safeGetAggregator is given the aggregator plus an identifier rebuilt from the name,
            // both rollups and the hole type. A type mismatch or overflow raised anywhere in this
            // block is logged, and the value is dropped.
            IMetricReporter reporter =
                    reporterFactory.safeGetAggregator(aggregator,
                            new AgentRawMetricIdentifier(identifier.getName(), identifier.getTimeRollupType(), identifier.getClusterRollupType(), identifier.getHoleType()));

            if (logger.isDebugEnabled()) {
                logger.debug("Reporting Metric Name [" + identifier.getName() + "] Value [" + metricValue + "]");
            }

            reporter.report(metricValue);
        } catch (MetricReporterTypeMismatchException e) {
            logger.warn("Metric Reporter type mismatch for metric [" + identifier.getName() + "]", e);
        } catch (MetricOverflowException e) {
            logger.warn("Metric Size exceeded, could not create reporter for [" + identifier.getName() + "]", e);
        }
    }
}
