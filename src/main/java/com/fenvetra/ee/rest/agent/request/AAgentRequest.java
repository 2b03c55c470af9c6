/*
 * Base for requests addressed to one agent machine. sendRequest routes the generated request
 * through the ServerTransport singleton, keyed by the machine id. saveFiles fetches each file
 * attached to a received request from the controller and writes it into a local directory.
 * Subclasses set url, operation and arguments in their constructors, and callers then invoke
 * sendRequest. saveFiles is used on the receiving side after the request has been read.
 */
package com.fenvetra.ee.rest.agent.request;

import com.fenvetra.ee.rest.DownloadableFile;
import com.fenvetra.ee.rest.RESTRequest;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.controller.request.FileDownloadRequest;
import com.fenvetra.ee.transport.onewayagent.ServerTransport;
import com.fenvetra.ee.util.httpclient.HttpExecutionRequest;
import com.fenvetra.ee.util.httpclient.HttpExecutionResponse;
import com.fenvetra.ee.util.io.FileUtil;
import com.fenvetra.ee.util.logging.ILogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

public abstract class AAgentRequest extends RESTRequest {

    /**
     * Chunk limit passed to FileUtil.transferContent when copying each downloaded body to disk.
     */
    private static final int MAX_READ_BYTES = 8192;

    /**
     * Target machine for sendRequest. Only the (long, ILogger) constructor sets it, so requests
     * built any other way carry 0.
     */
    private long machineId;

    public AAgentRequest(HttpServletRequest servletRequest, ILogger logger) throws RequestReadException {
        super(servletRequest, logger);
    }

    public AAgentRequest(HttpExecutionRequest request, ILogger logger) throws RequestReadException {
        super(request, logger);
    }

    public AAgentRequest(long machineId,ILogger logger) {
        super(logger);
        this.machineId = machineId;
    }


    protected AAgentRequest(ILogger logger) {
        super(logger);
    }

    /**
     * Final so that every subclass goes through the same transport path, which also receives the
     * concrete class name. An IOException becomes a response with the exception flag and message
     * set. That response is returned at once, skipping the console and debug logging below.
     */
    @Override
    public final HttpExecutionResponse sendRequest() {
        HttpExecutionResponse response;

        try {
            response = ServerTransport.getInstance().sendRequest(machineId, generateRequest(), getClass().getName());
        } catch (IOException e) {
            response = new HttpExecutionResponse();
            response.setExceptionHappened(true);
            response.setExceptionMessage(e.getMessage());
            return response;
        }

        // Boolean.getBoolean is true only when the system property "log.request.console" is set to
        // "true", ignoring case.
        if(Boolean.getBoolean("log.request.console")){
            if(response.getResponseBody() != null)
                System.out.println("REST Response Received \n\n" + response.getResponseBody() + "\nfor URL ["+url+"]");
            else System.out.println("No Response Received from controller/Could not connect to controller \n\n for URL ["+url+"]");
        }

        if (logger.isDebugEnabled())
            logger.debug("REST response received " + response.getResponseBody() + "for URL ["+url+"]");
        return response;
    }

    /**
     * Save all files sent as part of the request
     * @param downloadDir the directory to save the files at
     * @param overwrite if true, overwrite existing files if necessary, else throw an IOException
     * @param controllerHost controller host to download from
     * @param controllerPort controller port to download from
     * @throws IOException if overwrite is not specified but the file exists, or writing to file system fails
     */
    public void saveFiles(String downloadDir, boolean overwrite, String controllerHost, int controllerPort) throws IOException {
        // A null or empty file list saves nothing. Files are handled in order, and the first
        // failure aborts the rest while leaving the files already written in place.
        if (getFiles() != null && !getFiles().isEmpty()) {
            logger.debug("Saving Files for request [" + url + "] at directory -" + downloadDir);
            for (File fileToDownload : getFiles()) {
                if (!(fileToDownload instanceof DownloadableFile))
                    throw new IOException("File with name [" + fileToDownload.getName() + "] is not downloadable");
                DownloadableFile downloadableFile = (DownloadableFile) fileToDownload;
                File file = new File(downloadDir, downloadableFile.getName());
                // When overwrite is true, an existing file is reused, and the FileOutputStream
                // below truncates it before the new content is written.
                if (file.exists() && !overwrite)
                    throw new IOException("File [" + file.getAbsolutePath() + "] already exists.");
                if (!file.exists()) {
                    logger.debug("Creating new File [" + file.getAbsolutePath() + "]");
                    file.createNewFile();
                }
                FileDownloadRequest downloadRequest = new FileDownloadRequest(controllerHost, controllerPort, downloadableFile.getFileId(), logger);
                HttpExecutionResponse response = downloadRequest.sendRequest();
                // A failed download leaves the file created above in place, and that file is empty
                // if it did not exist before.
                if (response.isExceptionHappened() || response.isStatusNotOk())
                    throw new IOException("Failed to download file id: " + downloadableFile.getFileId() + "; cause: " + response.getExceptionMessage());
                FileUtil.transferContent(new FileOutputStream(file), response.getResponseBodyAsStream(), MAX_READ_BYTES);
                logger.debug("Wrote file [" + file.getAbsolutePath() + "]");
            }
        }
    }

}
