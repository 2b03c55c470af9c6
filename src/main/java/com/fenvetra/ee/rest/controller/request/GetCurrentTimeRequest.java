/*
 * Asks for or carries the current time through the timestamp request base class, adding a
 * "current-time" path and a contextual logging flag. One constructor builds a request from XML
 * text: it rejects empty input, parses the document, loads its arguments and then creates the
 * simple arguments. Every parse failure is logged with the full XML and rethrown as
 * ResponseReadException.
 */
package com.fenvetra.ee.rest.controller.request;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.ResponseReadException;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.string.StringOperations;
import com.fenvetra.ee.util.xml.XMLParseUtility;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

public class GetCurrentTimeRequest extends ATimestampRequest
{
    public static final String CURRENT_TIME_SUFFIX = "current-time";

    public GetCurrentTimeRequest(String host, int port, String authKey, ILogger log)
    {
        super(host, port, authKey, log);
        // Appends to the parent's base URL, so a base ending in "/api" becomes
        // "/api/current-time".
        this.url += "/" + CURRENT_TIME_SUFFIX;
    }

    public GetCurrentTimeRequest(ILogger log)
    {
        super(log);
    }

    public GetCurrentTimeRequest(String xml, ILogger log) throws ResponseReadException
    {
        super(log);

        // Checked before parsing so that empty text fails with a clear message instead of a parser
        // error.
        if (StringOperations.isEmpty(xml))
        {
            throw new ResponseReadException("Empty reponse from controller");
        }

        try
        {
            Document xmlDoc = XMLParseUtility.getXmlDocumentFromString(xml);
            // The arguments must be loaded from the document before createSimpleArguments runs, as
            // the simple arguments are built from them.
            addArgumentsFromXMLPayload(xmlDoc);
            createSimpleArguments();
        }
        catch (SAXException e)
        {
            log.warn("Error parsing XML reading REST response \n" + xml + "\n", e);
            throw new ResponseReadException(e);
        }
        catch (IOException e)
        {
            log.warn("Error reading REST response \n" + xml + "\n", e);
            throw new ResponseReadException(e);
        }
        catch (ParserConfigurationException e)
        {
            log.warn("Error reading REST response, Parser configuration error \n" + xml + "\n", e);
            throw new ResponseReadException(e);
        }
    }

    public GetCurrentTimeRequest(HttpServletRequest request, ILogger log) throws RequestReadException
    {
        super(request, log);
    }

    /**
     * A missing argument gives false, and Boolean.parseBoolean ignores case, so "TRUE" gives true
     * while "yes" or "1" gives false.
     */
    public boolean isContextualLoggingEnabled()
    {
        String booleanValue = this.getValueForArgument("contextual-logging");
        return booleanValue != null && Boolean.parseBoolean(booleanValue);
    }

}
