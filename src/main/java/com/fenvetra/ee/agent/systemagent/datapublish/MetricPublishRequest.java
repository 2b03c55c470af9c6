/*
 * Turns the XML body of a servlet request into a list of RESTArgument entries, one per element
 * found under the document root, each carrying the element's name, text value and attributes. The
 * constructor does all parsing: GET and DELETE requests are left with no arguments, multipart
 * bodies are rejected, and any read or XML error is wrapped in a ServletException.
 * getUploadedMetrics then reads the arguments named metric into a map of identifier to long value.
 * The simpleArgs lookups work only once createSimpleArguments has built them from the list.
 */
package com.fenvetra.ee.agent.systemagent.datapublish;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.RawMetricIdentifier;
import com.fenvetra.ee.rest.RESTArgument;
import com.fenvetra.ee.rest.RESTArgumentType;
import com.fenvetra.ee.rest.SimpleRESTArguments;
import com.fenvetra.ee.util.io.FileUtil;
import com.fenvetra.ee.util.xml.XMLParseUtility;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.log4j.Logger;

/**
 * Parses incoming metric publish requests
 *
 */
public class MetricPublishRequest {
	
	private static final Logger logger = Logger.
	getLogger("com.fenvetra.MetricPublishRequest");

	public static final String NAME = "name";

	public static final String METRIC_TAG = "metric";

	public static final String METRICS = "metrics";

	public static final String VALUE = "value";

	public static final String TYPE = "type";
	
	/**
	 * Filled in document order by addArgument and addArgumentWithNoAttributes; stays empty for GET
	 * and DELETE.
	 */
	protected List<RESTArgument> requestArguments = new ArrayList<RESTArgument>();

	/**
	 * Stays null until createSimpleArguments runs; the constructor only builds it after parsing a
	 * body.
	 */
	protected SimpleRESTArguments simpleArgs;

	public MetricPublishRequest(HttpServletRequest servletRequest) throws ServletException {
		parseServletRequest(servletRequest);
	}

	private void parseServletRequest(HttpServletRequest servletRequest) throws ServletException {
        //  Parse the servlet request and populate the argument lists.
        //  Multipart requests are not supported.
        //
        // getParameter* methods can only be used if the request is NOT a multipart 
        // request.
        if (servletRequest.getMethod().equalsIgnoreCase("DELETE") || 
            servletRequest.getMethod().equalsIgnoreCase("GET")) {
        	// These methods carry no body to parse, so requestArguments stays empty and simpleArgs
        	// stays null.
        	return;
        } else if (ServletFileUpload.isMultipartContent(servletRequest)) {
            throw new ServletException("Cannot read Multipart request");
        } else {
            //continue with simple parsing
            logger.debug("Parsing servlet simple request.");
            parseSimpleRequest(servletRequest);
            // Runs after parsing so the lookup view is built from the complete argument list.
            createSimpleArguments();
        }
    }

	 public List<RESTArgument> getRequestArguments()
	    {
	        return this.requestArguments;
	    }
	 
	 
	 protected void parseSimpleRequest(HttpServletRequest servletRequest)
     throws ServletException
 {
     InputStream in;
     try
     {
         in = servletRequest.getInputStream();
         // Reads the whole body into memory only so it can be logged. It then swaps in a
         // ByteArrayInputStream, because the servlet stream has been consumed and the XML parser
         // could not read it again.
         if (logger.isDebugEnabled())
         {
             byte[] requestContent = FileUtil.inputStreamToByteArray(in);
             logger.debug("Received request -> ");
             logger.debug(new String(requestContent));
             in = new ByteArrayInputStream(requestContent);
         }
     }
     catch (IOException e)
     {
         logger.warn("Error reading REST request ", e);
         throw new ServletException(e);
     }

     try
     {
         // Each kind of parse failure is logged and rethrown as ServletException, so callers
         // handle one exception type.
         Document xmlDoc = XMLParseUtility.getXmlDocumentFromInputStream(in);        
         addArgumentsFromXMLPayload(xmlDoc);
     }
     catch (SAXException e)
     {
         logger.warn("Error parsing XML reading REST request ", e);
         throw new ServletException(e);
     }
     catch (IOException e)
     {
         logger.warn("Error reading REST request ", e);
         throw new ServletException(e);
     }
     catch (ParserConfigurationException e)
     {
         logger.warn("Error reading REST request, Parser configuration error ", e);
         throw new ServletException(e);
     }

 }

	/**
	 * Only arguments named metric count, and each needs name, type and value attributes. Example:
	 * a metric element with name x, type SUM and value 5 yields an identifier with SUM time rollup
	 * and COLLECTIVE cluster rollup, mapped to 5.
	 */
	public Map<RawMetricIdentifier, Long> getUploadedMetrics() {
		Map<RawMetricIdentifier, Long> metricMap = new HashMap<RawMetricIdentifier, Long>();
		for (RESTArgument argument : getRequestArguments())
		{
		    if (argument.getName().equals(METRIC_TAG))
		    {
	            Map<String, String> attrs = argument.getAttributes();
	            RawMetricIdentifier id = new RawMetricIdentifier();
	            id.setName(attrs.get(NAME));
	            try
	            {
	                // The type must match an enum constant exactly, since it is not upper-cased
	                // here. A value such as sum fails valueOf, is logged, and leaves the rollup
	                // null, so the metric is dropped below.
	                if (attrs.get(TYPE) != null)
	                {
	                    id.setTimeRollupType(MetricTimeRollupType.valueOf(attrs.get(TYPE)));
	                }
	            }
	            catch (IllegalArgumentException e)
	            {
	                logger.warn("Wrong time rollup type " + attrs.get(TYPE));
	            }
	
	            if (id.getName() == null ||
	                id.getTimeRollupType() == null)
	            {
	                logger.debug("dropping uploaded metric " + id.getName());
	                continue;
	            }
	            // AVERAGE maps to INDIVIDUAL cluster rollup and every other time rollup maps to
	            // COLLECTIVE, the same rule doGet applies.
	            id.setClusterRollupType(id.getTimeRollupType() == MetricTimeRollupType.AVERAGE ? MetricClusterRollupType.INDIVIDUAL : MetricClusterRollupType.COLLECTIVE); // as a GET upload
	
	            System.out.println("added metric " + id.getName());
	            logger.debug("added metric " + id.getName());
	            try
	            {
	                // A missing value attribute also ends here, since Long.parseLong(null) throws
	                // NumberFormatException, and the metric is logged and left out. If two entries
	                // give equal identifiers, the later value replaces the earlier one in the map.
	                long metricValue = Long.parseLong(attrs.get(VALUE));
	                metricMap.put(id, metricValue);
	            }
	            catch (NumberFormatException e)
	            {
	                logger.warn("Invalid metric value for " + id.getName() + "=" + attrs.get(VALUE));
	            }
		    }
		}
		return metricMap;
	}
	
	 /**
	  * Every element in the list returned for the root becomes one argument with its attributes,
	  * so repeated element names give repeated arguments.
	  */
	 protected void addArgumentsFromXMLPayload(Document xmlDoc)
     {
         List<Element> directChildElements = XMLParseUtility.getListOfDirectSiblingsForNode(xmlDoc.getDocumentElement());

         for (Element element : directChildElements)
         {
             String name = XMLParseUtility.getElementName(element);
             String value = XMLParseUtility.getElementValue(element);
             Map<String, String> attributes = XMLParseUtility.getAttributeMapForElement(element);
             // Adding XML parsing so that we get attributes as well!

             addArgument(name, value, attributes);
         }
     }
	 
	 public void addArgument(String name, String value, Map<String, String> attributes)
	    {
	        RESTArgument argument = new RESTArgument(name, value, attributes, RESTArgumentType.STRING);
	        requestArguments.add(argument);
	    }
	 
	 public void addArgumentWithNoAttributes(String name, String value)
	    {
	        RESTArgument argument = new RESTArgument(name, value, null, RESTArgumentType.STRING);
	        requestArguments.add(argument);
	    }
	 
	 public void createSimpleArguments()
	    {
	        simpleArgs = new SimpleRESTArguments(requestArguments);
	    }

	    protected void createSimpleArguments(String customKeyAttr, String customValueAttr)
	    {
	        simpleArgs = new SimpleRESTArguments(requestArguments, customKeyAttr, customValueAttr);
	    }
	    
	    /**
	     * Delegates to simpleArgs, so createSimpleArguments must have run first.
	     */
	    public String getValueForArgument(String argName)
	    {
	        return simpleArgs.getValueForArgument(argName);
	    }
	    
	    public Map<String, String> getNameValueAttributeMapForArgument(String argName, RESTArgumentType type)
	    {
	        return simpleArgs.getNameValuePairsForTypeForArgument(argName, type);
	    }
}
