package com.fenvetra.ee.stubs.controller;

import com.fenvetra.ee.rest.controller.request.LogDeltaRequest;
import com.fenvetra.ee.util.compress.CompressedObject;
import com.fenvetra.ee.util.compress.CompressionUtility;
import com.fenvetra.ee.util.logging.ILogger;

import java.util.Base64;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Part of the Controller stand-in (see ControllerStandIn). Reads a log collector's delta (LogDeltaRequest, posted to &lt;base&gt;/&lt;log collector name&gt;) and describes it;
 * compressed content (Base64 of deflate, as CompressionUtility.compressString makes it) is inflated first.
 */
class LogDeltas
{
    static String describe(HttpServletRequest req, HttpServletResponse resp, ILogger log) throws Exception
    {
        LogDeltaRequest request = new LogDeltaRequest(req, log);
        String delta = request.getDeltaContent();
        if (delta == null)
        {
            resp.sendError(HttpServletResponse.SC_NOT_FOUND);
            return "Unhandled request " + req.getMethod() + " " + req.getRequestURI();
        }
        if (request.isCompressed())
        {
            byte[] deflated = Base64.getDecoder().decode(delta);
            delta = new String(CompressionUtility.uncompressBinary(
                    new CompressedObject(request.getOriginalByteLength(), deflated.length, deflated)), "UTF-8");
        }
        resp.setStatus(HttpServletResponse.SC_OK); // the agent does not read this reply
        String uri = req.getRequestURI();
        return "Log delta: machine [" + request.getMachineId() + "] collector [" + uri.substring(uri.lastIndexOf('/') + 1)
                + "] file [" + request.getLogFileName() + "] compressed [" + request.isCompressed() + "] bytes ["
                + request.getOriginalByteLength() + " -> " + request.getAfterCompressionByteLength() + "] truncated ["
                + request.isTruncated() + "]:\n  " + delta.trim().replace("\n", "\n  ");
    }
}
