package com.fenvetra.ee.stubs.controller;

import com.fenvetra.ee.rest.RESTRequest;
import com.fenvetra.ee.util.logging.ILogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;

/**
 * Part of the Controller stand-in (see ControllerStandIn). Reads a FileUploadRequest (/controller/FileUploadServlet, multipart: the XML payload, then the files) with the
 * project's RESTRequest and describes it: the query, each file and, for a zip, each entry with its text.
 */
class FileUploads
{
    static final String URI = "/controller/FileUploadServlet";

    static String describe(HttpServletRequest req, ILogger log) throws Exception
    {
        List<FileItem> items = new RESTRequest(req, log).getFileItems();
        StringBuilder text = new StringBuilder("File upload: action [" + req.getParameter("action") + "] operation ["
                + req.getParameter("operation-id") + "]");
        for (FileItem item : items.subList(1, items.size()))
        {
            text.append("\n  file [").append(item.getName()).append("] ").append(item.getSize()).append(" bytes");
            if (!item.getName().endsWith(".zip"))
            {
                continue;
            }
            ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(item.get()));
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry())
            {
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                zip.transferTo(content);
                text.append("\n    entry [").append(entry.getName()).append("]:\n      ")
                        .append(content.toString("UTF-8").trim().replace("\n", "\n      "));
            }
        }
        return text.toString();
    }
}
