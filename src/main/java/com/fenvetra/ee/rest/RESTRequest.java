package com.fenvetra.ee.rest;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.util.httpclient.HttpClientWrapper;
import com.fenvetra.ee.util.httpclient.HttpExecutionRequest;
import com.fenvetra.ee.util.httpclient.HttpExecutionResponse;
import com.fenvetra.ee.util.httpclient.HttpOperation;
import com.fenvetra.ee.util.io.FileUtil;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.xml.EscapeUtility;
import com.fenvetra.ee.util.xml.XMLParseUtility;
import com.fenvetra.ee.util.xml.XMLWriteException;
import com.fenvetra.ee.util.xml.XMLWriter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/**
 * Base class for all the requests sent between the Agents
 * and the Controller . Each instance of this class represents a 
 * request sent from the remote client 
 * to the server. 
 * 
 *
 */
public class RESTRequest implements RESTTagNames{
	
	public static final String LOG_TO_CONSOLE = "log.request.console";
	public static final String REST_LOG = "rest.log";
	
	protected final ILogger logger;
	
	protected String url;
	protected HttpOperation operation = HttpOperation.POST;
	/**
	 *  The map is used to store the
	 *  request objects sent in as Payload
	 */
	protected final Map<String, Object> payload = new HashMap<String, Object>();
	protected final Collection<File> files = new LinkedList<File>();
	
	protected List<FileItem> fileItems;
	protected Map<String, byte[]> binaryParts;
	protected boolean isMultiPartRequest;
	protected boolean isCompressed;
	protected boolean isResponseStreamed;
	protected boolean logToConsole;
	/**
	 * The following Arraylist contains the arguments sent in
	 * as exchange formats between the agents and the 
	 * Controller.This arraylist will grow based on the number 
	 * of arguments sent in an agent request
	 */
	protected List<RESTArgument>requestArguments = new ArrayList<RESTArgument>();
	
	/**
	 * Null until createSimpleArguments runs. The url and logger constructors never build it, so
	 * the lookup methods need that call first.
	 */
	protected SimpleRESTArguments simpleArgs; 
	
	protected transient HttpServletRequest servletRequest;
	
	public RESTRequest(ILogger logger) {
		this.logger = logger;
	}
	
	public RESTRequest(String url, ILogger logger) {
		this(logger);
		this.url = url;
	}
	
	/**
	 * Parses the body inside the constructor, so a RequestReadException here means no request
	 * object exists at all.
	 */
	public RESTRequest(HttpServletRequest servletRequest, ILogger logger) throws RequestReadException {
		this(servletRequest.getRequestURI(), logger);
		this.servletRequest = servletRequest;
		parseServletRequest(servletRequest);
	}
	/**
	 * The operation is copied before parsing; the body is taken from the request as a string
	 * rather than from a stream.
	 */
	public RESTRequest(HttpExecutionRequest request, ILogger logger) throws  RequestReadException{
		this(request.getUrl(),logger);
		this.operation = request.getOperation();
		parseOneWayAgentServletRequest(request);
	}
	
	public String getUrl() {
		return url;
	}
	
	public HttpOperation getOperation() {
		return operation;
	}
	
	public Collection<File> getFiles() {
		return files;
	}
	
	public boolean isMultiPartRequest() {
		return isMultiPartRequest;
	}
	
	public boolean isCompressed() {
		return isCompressed;
	}

	public void setCompressed(boolean compressed) {
		this.isCompressed = compressed;
	}
	
	public boolean isResponseStreamed() {
		return isResponseStreamed;
	}
	
	public void setResponseStreamed(boolean isResponseStreamed) {
		this.isResponseStreamed = isResponseStreamed;
	}
	
	public boolean logToConsole() {
		return logToConsole;
	}

	public void setLogToConsole(boolean logToConsole) {
		this.logToConsole = logToConsole;
	}
	
    public List<RESTArgument> getRequestArguments() {
		return requestArguments;
	}
	
	public void setFileItems(List<FileItem> items){
		this.fileItems = items;
	}
	
	public List<FileItem> getFileItems() {
		return fileItems;
	}
	
	public void addArgument(String name, String value, Map<String, String> attributes){
		RESTArgument argument = new RESTArgument(name, value, 
				attributes, RESTArgumentType.STRING);
		requestArguments.add(argument);
	}
	
	public void addArgumentWithNoAttributes(String name , String value){
		RESTArgument argument = new RESTArgument(name, value,
				null, RESTArgumentType.STRING);
		requestArguments.add(argument);
	}
	
	public void addArgumentWithAttributesOnly(String name, Map<String, String> attributes){
		RESTArgument argument = new RESTArgument(name, null, attributes, RESTArgumentType.STRING);
		requestArguments.add(argument);
	}
	/**
	 * Serializes as <name name="attrName" value="attrValue"/>. The order of the two attributes
	 * follows the HashMap, not insertion order.
	 */
	public void addArgumentWithSingleNameValueAttributeOnly(String name, String attrName, String attrValue){
		Map<String, String> args = new HashMap<String, String>();
		args.put("name", attrName);
		args.put("value", attrValue);
		addArgument(name, null, args);
	}
	public void addArgumentWithFileTypeSingleNameValueAttributeOnly(String name, String attrName, String attrValue,File file){
		Map<String, String> args = new HashMap<String, String>();
		args.put("name", attrName);
		args.put("value", attrValue);
		addFileArgument(name, null, args);
		addFile(file);
	}
	
	/**
	 * Unlike the four-argument overload below, this only records the argument and attaches no
	 * file.
	 */
	public void addFileArgument(String name, String value, Map<String, String> attributes){
		RESTArgument argument = new RESTArgument(name, value, 
				attributes, RESTArgumentType.FILE);
		requestArguments.add(argument);
	}
	
	public void addFileArgument(String name, String value, Map<String, String> attributes,File file){
		RESTArgument argument = new RESTArgument(name, value, 
				attributes, RESTArgumentType.FILE);
		requestArguments.add(argument);
		addFile(file);
	}
	public void addFileArgumentWithValueOnly(String name, String value){
		RESTArgument argument = new RESTArgument(name, value, 
				null, RESTArgumentType.FILE);
		requestArguments.add(argument);
	}
	public void addFileArgumentWithAttributesOnly(String name, Map<String, String> attributes){
		RESTArgument argument = new RESTArgument(name, null, 
				attributes, RESTArgumentType.FILE);
		requestArguments.add(argument);
	}
	
	/**
	 * The element is kept only for the XML type; for STRING and FILE it is discarded.
	 */
	public void addComplexArgument(String name, String value, 
			Map<String, String> attributes,Element element,RESTArgumentType type){
		RESTArgument argument = new RESTArgument(name, value, 
				attributes, type);
		/*If the type is XML, set custom data 
		 * on the argument, which represents the
		 * xml payload of the argument
		 */
		if(type ==RESTArgumentType.XML){
			argument.setCustomData(element);
		}
		requestArguments.add(argument);	
	}
	
	public void addXMLArgument(String name,Map<String ,String> attributes,Element element){
		addComplexArgument(name,null,attributes,element,RESTArgumentType.XML);
	}
	
	public void addXMLArgument(String name,Element element){
		addComplexArgument(name,null,null,element,RESTArgumentType.XML);
	}
	/**
	 * The string is later written into the payload verbatim, without escaping, so it must already
	 * be well-formed XML.
	 */
	public void addXMLArgumentAsString(String name,Map<String ,String> attributes,String element){
		
	    RESTArgument argument = new RESTArgument(name, null, 
				attributes, RESTArgumentType.XML);
		argument.setCustomDataAsString(element);
		requestArguments.add(argument);
	}
	
	public void addXMLArgumentAsString(String name,String element){
		addXMLArgumentAsString(name,null,element);
	}
	
	/**
	 * Any attached file turns the request into a multipart one.
	 */
	public void addFile(File file) {
		isMultiPartRequest = true;
		files.add(file);
	}
	
	/**
	 * The multipart flag is set only when the map is first created. Adding a part under an
	 * existing name replaces the earlier bytes.
	 */
	public void addBinaryPart(String name, byte[] part) {
		if(binaryParts==null) {
			binaryParts = new HashMap<String, byte[]>();
			isMultiPartRequest = true;
		}
		binaryParts.put(name, part);
	}
	
	/**
	 * Failures are logged through checkForResponseError only when tracking is enabled. The request
	 * content length is narrowed to int for the report.
	 */
	public HttpExecutionResponse sendRequest(){
		if(RESTRequestTrackingManager.restRequestTrackingEnabled()) {
			long startTime = System.nanoTime();
			HttpExecutionResponse response = sendRequestTracked();
			long endTime = System.nanoTime();
			RESTRequestTrackingManager.reportSendRequest(this.getClass(), startTime, endTime,(int)response.getRequestContentLegth());
			checkForResponseError(response);
			return response;
		} else {
			return sendRequestTracked();
		}
	}
	
	private void checkForResponseError(HttpExecutionResponse response) {
		if(response.isExceptionHappened()) {
			logger.error("Error in processing REST Request for url '"+ this.url + "' - " + response.getExceptionMessage());
		}
	}
	
	/**
	 * An IOException while building the request is never thrown to the caller. It comes back as a
	 * response with exceptionHappened set and the exception message.
	 */
	private HttpExecutionResponse sendRequestTracked(){
		HttpExecutionRequest request ;
		try {
			request = generateRequest();
		} catch (IOException e) {
			logger.error("Error in generating REST request",e);
			HttpExecutionResponse response = new HttpExecutionResponse();
			response.setExceptionHappened(true);
			response.setExceptionMessage(e.getMessage());
			return response;
		}
		
		HttpExecutionResponse response = HttpClientWrapper.getInstance().executeHttpOperation(request,logger);
		
		// Streamed or binary responses are never logged, so their bodies are left untouched here.
		if(!request.isResponseStreamed() && !request.isResponseInBinary()){
			if(logToConsole){
				if(response.getResponseBody()!=null){
				System.out.println("Response Received ->\n\n" + response.getResponseBody()+"\nfor URL ["+url+"]");
				}else{
					
				System.out.println("No Response Received from controller/Could not connect to controller \n\n for URL ["+url+"]");	
				}
			}
			
		    if(logger.isDebugEnabled()){
		        logger.debug("REST Response Received ->\n\n" + response.getResponseBody()+"\nfor URL ["+url+"]");
		    }
		}
		return response;
		
	}

	protected HttpExecutionRequest generateRequest() throws IOException{
		
		String xmlPayload = generatePayload();
		if(logToConsole){
			System.out.println("Sending request - URL [ " + url + "] \n\n XML payload -" + xmlPayload + "-\n\n at [" +new Date(System.currentTimeMillis()) + "]");
		}
		
		if(logger.isDebugEnabled()) {
			logger.debug("Sending REST request - URL [ " + url + "] \n\n XML payload -" + xmlPayload + "-\n\n at [" +new Date(System.currentTimeMillis()) + "]");
		}
	    
		HttpExecutionRequest request;
		// Both branches build the same request. The multipart branch additionally attaches files
		// and any binary parts.
		if ( !isMultiPartRequest) {
			request = new HttpExecutionRequest(url, xmlPayload,operation);
		} else {
			request = new HttpExecutionRequest(url, xmlPayload,operation);
			if(files!=null) {
				request.setFiles(files.toArray(new File[files.size()]));
			}
			if(binaryParts!=null) {
				request.setBinaryParts(binaryParts);
			}
		}
		
		// These flags are only ever switched on here; a false value leaves the request's own
		// default.
		if(isCompressed) {
			request.setCompressed(true);
		}
		if(isResponseStreamed) {
			request.setResponseStreamed(true);
		}
		return request;	
		
	}

	/**
	 * With tracking enabled, the returned count comes from getByteCount(), which the base class
	 * returns as 0, not from the length written.
	 */
	public int writeToResponse(HttpServletResponse response) throws IOException{
		if(RESTRequestTrackingManager.restRequestTrackingEnabled()) {
			long startTime = System.nanoTime();
			writeToResponseTracked(response);
			long endTime = System.nanoTime();
			RESTRequestTrackingManager.reportWriteResponse(this.getClass(), startTime, endTime, getByteCount());
			return getByteCount();
		} else {
			return writeToResponseTracked(response);
		}
	}
	
	protected int writeToResponseTracked(HttpServletResponse response) throws IOException {
		PrintWriter writer = null;
		try{
			String responseBody = generatePayload();
			
			if(logger.isDebugEnabled()){
				logger.debug("Sending Response - >\n\n" + responseBody);
			}
			
			response.setStatus(HttpServletResponse.SC_OK);
			writer = response.getWriter();
			
			// The content length is the byte count in the response's character encoding, not the
			// character count. For example, "é" counts 2 in UTF-8. It must be set before the body
			// is printed.
			int length = responseBody.getBytes(response.getCharacterEncoding()).length;  
			response.setContentLength(length);
			writer.print(responseBody);
			writer.flush();
			return length;
		}catch(IOException e){
			// The status is set before rethrowing so the client is not told 200 for a body that
			// failed.
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			throw e;
		}finally{
			if(writer!=null){
				try{
					writer.close();
				}catch(Exception ex){
					logger.warn("Error in closing stream ",ex);
				}
			}
		}
	}
	
	/**
	 * Arguments are written in insertion order. A single argument a=1 yields
	 * "<request>\n\n<a>1</a>\n</request>\n".
	 */
	public String generatePayload() throws IOException{
		/* Serializes each request argument into its XML
		 * representation for transport between the agents and controller.
		 */
		
		// Now generate a XML representation by starting from request tag
		StringBuilder buffer = new StringBuilder("<request>\n");
		for (RESTArgument requestArgument : requestArguments) {
			String xmlRepresentation = getXMLRepresentationForArgument(requestArgument,logger);
			buffer.append("\n").append(xmlRepresentation);
		}
		buffer.append("\n").append("</request>").append("\n");

		return buffer.toString();
	}
    
	 /*Sample Arguments in XML format
     * <name attr1="" attr2 = ""/>
     * <name attr1="" attr2="">value</name>
     * <name attr1="" attr2="" type=""><custom data /></name>
     * <name attr1="" attr2="" type="">
     * 	<data object>
     * </name>
     */
	static String getXMLRepresentationForArgument(RESTArgument requestArgument,ILogger logger) throws IOException{
		StringBuilder buffer = new StringBuilder();
		String name  = requestArgument.getName();
		String value = requestArgument.getValue();
		
		Map<String, String>attributes = requestArgument.getAttributes();
		RESTArgumentType argType = requestArgument.getType();
		
		// Open the element with the argument name
		buffer.append("<").append(name);
		
		// Now set all the attributes
		if (attributes != null) {
			for (Map.Entry<String, String> entry : attributes.entrySet()) {
				String attribute = entry.getKey();
				String attributeValue = entry.getValue();

				// Attribute values are escaped for XML
				String escapedAttributeValue = EscapeUtility.XML.escape(attributeValue);
				buffer.append("\t").append(attribute).append("=").append("\"").append(escapedAttributeValue).append("\"");
			}
		}
		/*
		    strictly speaking, no one has to send the
			argument type as attribute other than String argument
		 */
		if(argType!=RESTArgumentType.STRING){
		   buffer.append("\t").append("rest-argument-type").append("=").append("\"").append(argType).append("\"");
		}
		// If the value is null then close it here
		if(value==null) {
			if(argType==RESTArgumentType.XML){
				//close the starting element's 
			    //current tag
				buffer.append(">");
				buffer.append("\n");
			    String serializedElement ;
				/*set the custom data on the 
				 * Argument as String for Writing out
				 */
				if(requestArgument.getCustomData()!=null){
					try {
						serializedElement = XMLWriter.getStringRepresentationForElement(requestArgument.getCustomData());
					} catch (XMLWriteException e) {
						logger.warn("Error Serializing XML Argument",e.getCause());
						// Only the message is carried into the IOException; the cause goes to the
						// log.
						throw new IOException(e.getLocalizedMessage());
					}
				}else{
				   serializedElement = requestArgument.getCustomDataAsString();
				}
				//Simple Heuristic To align the XML starting element tag
				buffer.append("\t");
				buffer.append(serializedElement);
				//Finally close it with an ending element
				buffer.append("</").append(name).append(">");
				buffer.append("\n");
			}else{
				buffer.append("/>");
			}
			
		} else {
			
			/*If the Argument contains a value, it is
			 * sent as part of the payload, with XML
			 * special characters escaped
		    */	
			
			// Else close the starting tag of the element and now write the value
			buffer.append(">");
			// The value is escaped, so a value like a<b is sent as text rather than markup.
			buffer.append(EscapeUtility.XML.escape(value)).append("</").append(name).append(">");
		}
	
		return buffer.toString();
	}

	protected void parseServletRequest(HttpServletRequest servletRequest) throws RequestReadException {
		if(RESTRequestTrackingManager.restRequestTrackingEnabled()) {
			long startTime = System.nanoTime();
			parseServletRequestTracked(servletRequest);
			long endTime = System.nanoTime();
			RESTRequestTrackingManager.reportReadRequest(this.getClass(),startTime, endTime,getByteCount());
		} else {
			parseServletRequestTracked(servletRequest);
		}
	}
		
	protected void parseServletRequestTracked(HttpServletRequest servletRequest) throws RequestReadException{

		// GET and DELETE bodies are never read, so simple arguments are built from an empty
		// argument list.
		if(servletRequest.getMethod().equalsIgnoreCase("DELETE") ||
			servletRequest.getMethod().equalsIgnoreCase("GET") ){
				createSimpleArguments();
				return;
		}
		 
		// The multipart check selects the parser. Each parser fills requestArguments, and
		// createSimpleArguments below must follow them.
		if (ServletFileUpload.isMultipartContent(servletRequest)) {
			logger.debug("Parsing servlet multipart request.");
			isMultiPartRequest = true;			
			parseMultiPartRequest(servletRequest);
		} else {
			logger.debug("Parsing servlet simple request.");
			parseSimpleRequest(servletRequest);
		}
		
		/**
		 * The following is the place where the 
		 * Simple Arguments are initialized, so that we dont 
		 * parse the arraylist arguments over and over again
		 */
		createSimpleArguments();
	}
	
		
	/**
	 * Simple arguments are built from the XML body alone. Binary parts and files are copied
	 * afterwards and set the multipart flag through addBinaryPart and addFile.
	 */
	private void parseOneWayAgentServletRequest(HttpExecutionRequest request) throws RequestReadException{
		Document xmlDoc;
		try{
			xmlDoc = XMLParseUtility.getXmlDocumentFromString(request.getRequestBody());
			addArgumentsFromXMLPayload(xmlDoc);
		}catch(SAXException e){
			logger.warn("Error parsing XML REST request ",e);
			throw new RequestReadException(e);
		}catch(IOException e){
			logger.warn("Error reading REST request ",e);
			throw new RequestReadException(e);
		} catch (ParserConfigurationException e) {
			logger.warn("Error reading REST request, Parser configuration error ",e);
			throw new RequestReadException(e);
		}
		/** 
		 * The following is the place where the 
		 * Simple Arguments are initialized, so that we dont 
		 * parse the arraylist arguments over and over again
		 */
		createSimpleArguments();
		if(request.getBinaryParts()!= null) {
			Map<String, byte[]> binaryParts = request.getBinaryParts();
			for(Map.Entry<String, byte[]> entry: binaryParts.entrySet()){
				String name = entry.getKey();
				byte[] part = entry.getValue();
				addBinaryPart(name, part);
			}
		}
		if(request.getFiles() != null) {
			for(File file : request.getFiles()) {
				addFile(file);
			}
		}
	}
	
	/**
	 * Multipart bodies are refused here because they are not a bare XML document.
	 */
	protected void parseSimpleRequest(HttpServletRequest servletRequest) throws RequestReadException{
		if (ServletFileUpload.isMultipartContent(servletRequest)) {
			throw new RequestReadException("Cannot read Multipart request");
		}
		InputStream in;
		try {
			in = servletRequest.getInputStream();
		
			// Logging consumes the servlet stream, so the body is buffered and the stream replaced
			// with an in-memory copy for parsing. The logged text uses the platform default
			// charset.
			if(logger.isDebugEnabled()){
				byte[] requestContent = FileUtil.inputStreamToByteArray(in);
				logger.debug( "Received request " + servletRequest.getRequestURI() + " -> " + new String(requestContent));
				in = new ByteArrayInputStream(requestContent);
			}
			
		} catch (IOException e) {
			logger.warn("Error reading REST request ",e);
			throw new RequestReadException(e);
		}
		
		
		Document xmlDoc ;
		try {
			xmlDoc = XMLParseUtility.getXmlDocumentFromInputStream(in);
			addArgumentsFromXMLPayload(xmlDoc);
		} catch (SAXException e) {
			logger.warn("Error parsing XML reading REST request ",e);
			throw new RequestReadException(e);
		} catch (IOException e) {
			logger.warn("Error reading REST request ",e);
			throw new RequestReadException(e);
		} catch (ParserConfigurationException e) {
			logger.warn("Error reading REST request, Parser configuration error ",e);
			throw new RequestReadException(e);
		}		
		
	}

	/**
	 * Uploaded parts up to 51,200 bytes (1024*50) stay in memory, and larger ones go to temporary
	 * files. A single file over 104,857,600 bytes (100 MB) fails as a FileUploadException, which
	 * becomes a RequestReadException. The first part must be the XML payload; an upload with no
	 * parts throws IndexOutOfBoundsException, which is not wrapped.
	 */
	protected void parseMultiPartRequest(HttpServletRequest servletRequest) throws RequestReadException {
		// Create a factory for disk based file items
		DiskFileItemFactory factory = new DiskFileItemFactory();
		 
		// Set factory constraints
		factory.setSizeThreshold(1024*50);
	 
		// Create a new file upload handler
		ServletFileUpload upload = new ServletFileUpload(factory);
	 
		// Set the maximum size of a single file
		upload.setFileSizeMax(1024*1024*100);
	 
	 
		// read the xml payload and 
		// Parse the request
		List <FileItem> items;
		try {
			items = upload.parseRequest(servletRequest);
			
			/*This is XML. */
			String requestBodyStr = items.get(0).getString();
			logger.debug("Request body string read XML  in parseMultiPartRequest:"+requestBodyStr);
			/*
			 * Parse this XML String into DOM Document
			 */
			Document xmlDoc =  XMLParseUtility.getXmlDocumentFromString(requestBodyStr);
			/**
			 * Create a Request from the XML Document and its name-value pairs
			 */
			addArgumentsFromXMLPayload(xmlDoc);
			logger.debug("file items received-"+items);
			setFileItems(items);
		} catch (FileUploadException e) {
			logger.warn("Error downloading files",e);
			throw new RequestReadException(e);
		} catch (SAXException e) {
			throw new RequestReadException(e);
		} catch (IOException e) {
			logger.warn("Error reading request",e);
			throw new RequestReadException(e);
		} catch (ParserConfigurationException e) {
			throw new RequestReadException(e);
		}
		
	}
	
	/**
	 * Index 0 is the XML payload and is skipped. Parts are keyed by client file name, so parts
	 * sharing a name keep only the last. With no file items the result is an empty map, and each
	 * call builds a new map.
	 */
	public Map<String, byte[]> downloadBinaryParts() throws IOException{
		logger.debug("Getting Binary parts for ["+url+"]");
		Map<String, byte[]> binaryParts = new HashMap<String , byte[]>();
		//Read the contents of the received file items
		if(fileItems!=null){
			for (int i=0;i<fileItems.size();i++){
				/*The first item is the XML payload,
				 * add all the others as binary parts
				 * for the request
				 */
				if(i!=0){
				 binaryParts.put(fileItems.get(i).getName(), fileItems.get(i).get());
				}
			}
		}
		return binaryParts;
	}
	

   
    /**
     * Only direct children of the root element become arguments. Without rest-argument-type an
     * element is a STRING argument. An unknown type name makes valueOf throw
     * IllegalArgumentException.
     */
    protected void addArgumentsFromXMLPayload(Document xmlDoc){
    
    	List<Element> directChildElements =XMLParseUtility.getListOfDirectSiblingsForNode(xmlDoc.getDocumentElement());
    	
    	String name, value;
    	Map<String, String> attributes;
    	
    	for(Element element : directChildElements) {
    		name = XMLParseUtility.getElementName(element);
    		
    		value = XMLParseUtility.getElementValue(element);
    		attributes = XMLParseUtility.getAttributeMapForElement(element);
    		
    		String argTypeStr = attributes.get("rest-argument-type");
    		
    		/*
    		 * if the argument type is null, then 
    		 * it is a simple argument just set the 
    		 * value and attributes if any
    		 */
    		if(argTypeStr==null){
    			addArgument(name, value, attributes);
    			continue;
    		}
    		
    		RESTArgumentType argType = RESTArgumentType.valueOf(argTypeStr);
	    	/*
    		 * If the argument Type is a Complex Argument
	    	 * Type then also the base tag (If its a XML based
	    	 * argument), is sent , so that the user can later
	    	 * parse the XML using the API provided
	    	 */
	    	addComplexArgument(name, value, attributes, element, argType);
    		
    	}
    	
    }
    
    
    /**
     * Must run after arguments are added and before any lookup method. Each call replaces the
     * previous instance.
     */
    public void createSimpleArguments(){
    	simpleArgs = new SimpleRESTArguments(requestArguments);
    }
    
    // Builds the simple arguments using the given key and value attribute names
    protected void createSimpleArguments(String customKeyAttr,String customValueAttr){
    	simpleArgs = new SimpleRESTArguments(requestArguments,customKeyAttr,customValueAttr);
    }
    /**
     * Returns the string value of the argument passed
     */
	public String getValueForArgument(String argName) {
		return simpleArgs.getValueForArgument(argName);
	}
	
	/**
     * Returns the XML element value of the argument passed
     */
	public Element getXMLValueForArgument(String argName) {
		return simpleArgs.getCustomDataForArgument(argName);
	}
	
	/**
	 * Return attribute argument value by passing in the
	 * name value attribute of the argument 
	 */
	public String getAttributeValueForStringTypeArgument(String argName,String attributeName){
		return getAttributeValueForArgumentType(argName, attributeName, RESTArgumentType.STRING);
	}
	public String getAttributeValueForFileTypeArgument(String argName,String attributeName){
		return getAttributeValueForArgumentType(argName, attributeName, RESTArgumentType.FILE);
	}
	
	/**
	 * Returns null when there are no name-value pairs for that argument name and type.
	 */
	private String getAttributeValueForArgumentType(String argName,String attributeName,RESTArgumentType argType){
		Map<String, String> nameValuePairsForArgument = simpleArgs.getNameValuePairsForTypeForArgument(argName, argType);
		
		if(nameValuePairsForArgument!=null){
			return nameValuePairsForArgument.get(attributeName);
		}
		return null;
	}
	
	
	public Map<String, String> getNameValueAttributeMapForArgument(String argName ,RESTArgumentType type){
		return simpleArgs.getNameValuePairsForTypeForArgument(argName, type);
	}
	
	/**
	 * The base class reports 0; subclasses override this to give the byte count used in tracking
	 * reports and in writeToResponse.
	 */
	protected int getByteCount(){
		return 0;
	}
	
	public HttpServletRequest getServletRequest() {
		return servletRequest;
	}
	
}
