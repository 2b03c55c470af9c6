/*
 * Builds a request whose URL is a file upload servlet path with query parameters. Each constructor
 * picks one setUrl overload by which values it gets: the action with an operation id, with an
 * action guid and event id, or with all four. Each overload assigns url outright rather than
 * appending to it, so any base URL set by the parent constructor is replaced.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.rest.controller.request.spi.IFileUploadRequest;
import com.fenvetra.ee.util.logging.ILogger;

public class FileUploadRequest extends AControllerRequest implements IFileUploadRequest
{
    public FileUploadRequest(String host, int port, String authKey, ILogger log,
            String action, long operationId)
    {
        super(host, port, authKey, log);
        // Runs after super so that the URL set here replaces the parent's one instead of being
        // overwritten by it.
        setUrl(action, operationId);
    }

    public FileUploadRequest(String host, int port, String authKey, ILogger log,
            String action, long operationId, String actionGuid,
            String screenshotFileNameUniqueID)
    {
        super(host, port, authKey, log);
        setUrl(action, operationId, actionGuid, screenshotFileNameUniqueID);
    }

    public FileUploadRequest(String host, int port, String authKey, ILogger log,
            String action, String actionGuid, String screenshotFileNameUniqueID)
    {
        super(host, port, authKey, log);
        setUrl(action, actionGuid, screenshotFileNameUniqueID);
    }

    /**
     * With action "upload", guid "g1" and id "e7" this gives
     * "/controller/FileUploadServlet?action=upload&action-guid=g1&event_id=e7".
     */
    private void setUrl(String action, String actionGuid, String screenshotFileNameUniqueID)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("/controller/FileUploadServlet?");
        sb.append("action").append("=").append(action).append("&");
        sb.append("action-guid").append("=").append(actionGuid).append("&");
        sb.append("event_id").append("=").append(screenshotFileNameUniqueID);

        this.url = sb.toString();
    }

    /**
     * Parameter order is action, operation-id, action-guid, then event_id, with "&" only between
     * pairs so the URL has no trailing separator.
     */
    private void setUrl(String action, long operationId, String actionGuid, String screenshotFileNameUniqueID)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("/controller/FileUploadServlet?");
        sb.append("action").append("=").append(action).append("&");
        sb.append("operation-id").append("=").append(operationId).append("&");
        sb.append("action-guid").append("=").append(actionGuid).append("&");
        sb.append("event_id").append("=").append(screenshotFileNameUniqueID);

        this.url = sb.toString();
    }

    /**
     * With action "upload" and operation id 42 this gives
     * "/controller/FileUploadServlet?action=upload&operation-id=42".
     */
    private void setUrl(String action, long operationId)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("/controller/FileUploadServlet?");
        sb.append("action").append("=").append(action).append("&");
        sb.append("operation-id").append("=").append(operationId);

        this.url = sb.toString();
    }

    @Override
    protected String getName()
    {
        return "File Upload Request";
    }
}
