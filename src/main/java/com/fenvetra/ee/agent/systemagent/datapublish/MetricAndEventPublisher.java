/*
 * Runs an embedded Jetty web server on a given port and routes every request path to one
 * MetricUploadServlet, which turns uploads into metric reports and machine events. The constructor
 * only stores the reporter factory, event service and machine id. start must be called first: it
 * creates and starts the server, then attaches and starts the servlet context. stopServer stops
 * the server created there. Any failure during start ends the process with exit code -1.
 */
package com.fenvetra.ee.agent.systemagent.datapublish;

import com.fenvetra.ee.agent.commonservices.eventgeneration.IEventGenerationService;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.IMetricReporterFactory;
import com.fenvetra.ee.rest.RESTTagNames;

import org.apache.log4j.Logger;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.ServletHolder;

public class MetricAndEventPublisher implements RESTTagNames {

    private static final Logger logger = Logger.getLogger("com.fenvetra.MetricAndEventReporter");

    /**
     * Servlet mapping that sends every path under the root context to the one servlet, which then
     * picks its action from the request URI.
     */
    public static final String ALL_REQUESTS_FOR_PATH = "/*";

    private Server server;

    private int metricUploadPort;

    private IMetricReporterFactory metricReporterFactory;

    private IEventGenerationService eventGenerationService;

    private String machineID;

    public MetricAndEventPublisher(IMetricReporterFactory reporterFactory, IEventGenerationService eventService, String machineID) throws Exception {
        this.metricReporterFactory = reporterFactory;
        eventGenerationService = eventService;
        this.machineID = machineID;
    }

    /**
     * Stores the port before startServer reads it. A non-numeric machine id makes the servlet
     * constructor throw NumberFormatException, which is caught here and also exits with -1.
     */
    public void start(int webPort) {
        metricUploadPort = webPort;
        try {
            startServer();
            setupRequestHandlerServlet();
        } catch (Exception e) {
            logger.error("Could not initialize logging", e);
            System.exit(-1);
        }
        System.out.println("Started Agent at port : " + metricUploadPort);
    }

    private void startServer() {
        this.server = new Server(metricUploadPort);
        try {
            server.start();
        } catch (Exception e) {
            logger.error("Error Starting Web Server " + e.getLocalizedMessage(), e);
            System.exit(-1);
        }
    }
    
    /**
     * Needs start to have run, since server is only assigned in startServer; stop failures are
     * logged and not rethrown.
     */
    public void stopServer() {
        try {
            server.stop();
        } catch (Exception e) {
            logger.error("Error stopping Web Server " + e.getLocalizedMessage(), e);
        }
    }

    private void setupRequestHandlerServlet() throws Exception {
        MetricUploadServlet metricUploadServlet = new MetricUploadServlet(metricReporterFactory, eventGenerationService, machineID);
        final Context root = new Context(server, "/", Context.SESSIONS);
        root.addServlet(new ServletHolder(metricUploadServlet), ALL_REQUESTS_FOR_PATH);
        try {
            root.start();
        } catch (Exception e) {
            logger.error("Could not setup Init Servlet", e);
            throw e;
        }
        logger.info("Setup Request Handler Servlet");
    }

}
