/*
 * Carries a monitor install to an agent, with the monitor name as the URL's last segment. It also
 * holds a zip file argument and name/value monitor arguments, some of which refer to attached
 * files. On the receiving side the constructor collects the string arguments. saveFiles then
 * downloads the attachments and adds each file argument as a path into the download directory, so
 * getMonitorArguments is complete only after saveFiles has run.
 */
package com.fenvetra.ee.rest.agent.request;

import com.fenvetra.ee.rest.RESTArgumentType;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.util.logging.ILogger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * This is the REST request designated to add a new monitor.
 */
public class MonitorInstallRequest extends AAgentRequest {

    public static final String MONITOR_INSTALL_URI = "/agent/monitor/";
    private static final String MONITOR_ZIP_FILE = "monitor-zip-filename";

    public static final String ARGUMENT = "argument";

    public static final String NAME = "name";
    public static final String VALUE = "value";

    private String monitorName;
    private Map<String, String> monitorArguments = new HashMap<String, String>();

    /**
     * The Constructor for when the controller receives this request, parse
     * the xml into arguments
     *
     * @param servletRequest the REST HTTP servlet connection request
     */
    public MonitorInstallRequest(HttpServletRequest servletRequest, ILogger logger, String monitorsDir) throws RequestReadException, IOException {
        super(servletRequest, logger);
        // Reads the name from the servlet's request URI, taking everything after the last slash.
        this.monitorName = servletRequest.getRequestURI().substring(servletRequest.getRequestURI().lastIndexOf('/') + 1);
        Map<String, String> stringNameValues = getNameValueAttributeMapForArgument(ARGUMENT, RESTArgumentType.STRING);
        monitorArguments.putAll(stringNameValues);
    }

    public MonitorInstallRequest(long machineId, String monitorName, ILogger logger) {
        super(machineId, logger);
        url = MONITOR_INSTALL_URI + monitorName;
        this.monitorName = monitorName;
    }

    @Override
    public void saveFiles(String downloadDir, boolean overwrite, String controllerHost, int controllerPort) throws IOException {
        super.saveFiles(downloadDir, overwrite, controllerHost, controllerPort);

        Map<String, String> fileNameValues = getNameValueAttributeMapForArgument(ARGUMENT, RESTArgumentType.FILE);
        for (Map.Entry<String, String> entry: fileNameValues.entrySet()) {
            String fileName = entry.getKey();
            String fileNameValue = entry.getValue();
            String resolvedValue = downloadDir + File.separator + fileNameValue;
            System.out.println("resolved value file ->"+resolvedValue);
            monitorArguments.put(fileName, resolvedValue);
        }
    }

    public void setMonitorFile(File file) {
        addFileArgument(MONITOR_ZIP_FILE, file.getName(), null, file);
    }

    public String getMonitorZipFileName() {
        return getValueForArgument(MONITOR_ZIP_FILE);
    }

    /**
     * Returns the live map, so changes made by callers are seen by this object.
     */
    public Map<String, String> getMonitorArguments() {
        return monitorArguments;
    }

    public String getMonitorName() {
        return monitorName;
    }

    public void addMonitorArgument(String arg, String value) {
        addArgumentWithSingleNameValueAttributeOnly(ARGUMENT, arg, value);
    }

    public void addFileAsArgument(String arg, String value, File fileParam) {
        addArgumentWithFileTypeSingleNameValueAttributeOnly(ARGUMENT, arg, value, fileParam);
    }


}
