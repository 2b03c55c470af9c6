/*
 * Builds and edits a DOM document and writes it out as indented XML with no declaration. Each
 * instance wraps one Document, either passed in or created empty by a Xerces factory with
 * validation and namespace awareness off. Every element it creates belongs to that document, so it
 * can be appended anywhere in the tree. The addTextNode overloads turn booleans, enums, numbers
 * and dates into strings and hand them to the String form. When cleanStrings is set, NUL
 * characters are stripped from text, attribute values and parsed XML strings before they enter the
 * tree. Serialization failures are wrapped in XMLWriteException.
 */
package com.fenvetra.ee.util.xml;

import com.appdynamics.javax.xml.parsers.DocumentBuilder;
import com.appdynamics.javax.xml.parsers.DocumentBuilderFactory;
import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import com.appdynamics.org.apache.xml.serialize.OutputFormat;
import com.appdynamics.org.apache.xml.serialize.XMLSerializer;
import com.appdynamics.org.w3c.dom.DOMException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.Text;
import com.appdynamics.org.xml.sax.SAXException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XMLWriter
{
	/**
	 * Returned by safeGetStringRepresentationForElement when serialization fails.
	 */
	protected static final	String					EMPTY_STRING	= "";
	private Document xmlDoc;
	/**
	 * False unless setCleanStrings is called, since boolean fields default to false;
	 * removeNullChars reads it.
	 */
	private boolean cleanStrings;
	
	public XMLWriter(Document xmlDoc)
	{
		this.xmlDoc = xmlDoc;
	}
	
	public XMLWriter() throws ParserConfigurationException
	{
		DocumentBuilderFactory factory = new DocumentBuilderFactoryImpl();
		factory.setNamespaceAware(false);
		factory.setValidating(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		this.xmlDoc = builder.newDocument();
	}
	

	public Element createElement(String elementName)
	{
		return xmlDoc.createElement(elementName);
	}
	
	/**
	 * Creates the child in this writer's document and appends it as the last child of parent.
	 * Returning the child lets callers nest further elements under it.
	 */
	public Element createElement(String name, Element parent)
	{
		Element child = createElement(name);
		parent.appendChild(child);
		return child;
	}
	
	/**
	 * The string is parsed as a separate UTF-8 document, and only its root element is grafted
	 * under parentElement. adoptNode moves that root into xmlDoc first; appending a node owned by
	 * another document would throw a DOMException.
	 */
	public void appendElementFromXmlString(String xmlStr, Element parentElement) throws DOMException, SAXException, IOException, ParserConfigurationException
	{
		DocumentBuilderFactory factory = new DocumentBuilderFactoryImpl();
		factory.setNamespaceAware(false);
		factory.setValidating(false);
		// do not resolve external entities or DTDs from the parsed string
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		// A NUL character is not legal in XML 1.0, so a string containing one would fail to parse
		// unless cleanStrings has removed it.
		xmlStr = removeNullChars(xmlStr);
		Element rootEle = builder.parse(new ByteArrayInputStream(xmlStr.getBytes("UTF-8"))).getDocumentElement();
		xmlDoc.adoptNode(rootEle);
		parentElement.appendChild(rootEle);
	}
	
	public Document getDocument()
	{
		return xmlDoc;
	}
	
	public Element addTextNode(Element addToElement, String tagName, boolean text)
	{
		return addTextNode(addToElement, tagName, Boolean.toString(text));
	}	
	
	public Element addTextNode(Element addToElement, String tagName, Enum enumName)
	{
		return addTextNode(addToElement, tagName, enumName.name());
	}

	public Element addTextNode(Element configEle, String tagName, int value)
	{
		return addTextNode(configEle, tagName, String.valueOf(value));
	}

	public Element addTextNode(Element configEle, String tagName, long value)
	{
		return addTextNode(configEle, tagName, String.valueOf(value));
	}

	public Element addTextNode(Element configEle, String tagName, float value)
	{
		return addTextNode(configEle, tagName, String.valueOf(value));
	}
	
	/**
	 * Stored as epoch milliseconds through the long overload, so new Date(1500) becomes the text
	 * "1500".
	 */
	public Element addTextNode(Element configEle, String tagName, Date date)
	{
		return addTextNode(configEle, tagName, date.getTime());
	}
	
	/**
	 * removeNullChars passes null through unchanged, and getSafeStringValue then turns it into an
	 * empty text node. The new element is appended to addToElement and returned.
	 */
	public Element addTextNode(Element addToElement, String tagName, String text)
	{
		text = removeNullChars(text);
		Element textNode = xmlDoc.createElement(tagName);
		Text scriptText = xmlDoc.createTextNode(getSafeStringValue(text));    
		textNode.appendChild(scriptText);
		addToElement.appendChild(textNode);
		return textNode;
	}
	
	protected String getSafeStringValue(String value)
	{
		return value == null ? "" : value; 
	}
	
	/**
	 * Creates an element that carries only attributes, with no text child. Attributes are set in
	 * the map's iteration order.
	 */
	public void addTextNode(Element addToElement, String tagName, Map<String, String> attributes)
	{
		Element textNode = xmlDoc.createElement(tagName);
		for (Map.Entry<String, String> entry : attributes.entrySet()) {
			String attributeName = entry.getKey();
			String text = entry.getValue();
			text = removeNullChars(text);
			textNode.setAttribute(attributeName, text);
		}
		addToElement.appendChild(textNode);
	}

	public void addTextNode(Element addToElement, String tagName, String text, Map<String, String> attributes)
	{
		Element textNode = xmlDoc.createElement(tagName);
		for (Map.Entry<String, String> entry : attributes.entrySet()) {
			String attributeName = entry.getKey();
			String attributeText = entry.getValue();
			attributeText = removeNullChars(attributeText);
			textNode.setAttribute(attributeName, attributeText);
		}
		text = removeNullChars(text);
		Text scriptText = xmlDoc.createTextNode(text);
		textNode.appendChild(scriptText);
		addToElement.appendChild(textNode);
	}
	
	public void addTextNodeWithSingleAttribute(Element addToElement, String tagName, String key, String value)
	{
		value = removeNullChars(value);
		Element textNode = xmlDoc.createElement(tagName);
		textNode.setAttribute(key, value);
		addToElement.appendChild(textNode);
	}
	
	/**
	 * A fresh format is built for each serializer call: indenting on with a width of 4, no XML
	 * declaration, and comments kept.
	 */
	private static OutputFormat getOutputFormat()
	{
		OutputFormat format = new OutputFormat();
		format.setIndenting(true);
		format.setOmitXMLDeclaration(true);
		format.setIndent(4);
		format.setOmitComments(false);
		return format;
	}
	
	
	/**
	 * The finally block closes the stream even when serialization throws. Any exception, including
	 * a failure to open the file, is rethrown as XMLWriteException.
	 */
	public void saveToFile(String filePath) throws XMLWriteException {
		try {
			FileOutputStream fos = new FileOutputStream(new File(filePath));
			try {
				XMLSerializer serializer = new XMLSerializer(fos, getOutputFormat());
				serializer.serialize(xmlDoc);
			}
			finally {
				if(fos != null) {
					fos.close();
				}
			}
		}
		catch(Exception e) {
			throw new XMLWriteException(e);
		}
	}
	
	/**
	 * Serializes the whole document to standard output without closing System.out.
	 */
	public void logToConsole() throws XMLWriteException
	{
		try {
			XMLSerializer serializer = new XMLSerializer(System.out, getOutputFormat());
			serializer.serialize(xmlDoc);
		}
		catch(Exception e) {
			throw new XMLWriteException(e);
		}
	}
	
	public static String getStringRepresentationForElement(Element element)throws XMLWriteException
	{
		try {
			StringWriter stw = new StringWriter();
			XMLSerializer serializer = new XMLSerializer(stw, getOutputFormat());
			serializer.serialize(element);
			return stw.toString();
		}
		catch(Exception e) {
			throw new XMLWriteException(e);
		}
	}
	
	/**
	 * Never throws: on failure it prints the stack trace and returns EMPTY_STRING, so callers
	 * cannot tell a failure from empty output.
	 */
	public static String safeGetStringRepresentationForElement(Element element)
	{
		try {
			return getStringRepresentationForElement(element);
		}
		catch(Exception e) {
			e.printStackTrace();
			return EMPTY_STRING;
		}		
	}

	public static void saveToFile(Element element, String filePath)throws XMLWriteException {
		saveToFile(element, new File(filePath));
	}
	
	public static void saveToFile(Element element, File file) throws XMLWriteException {
		try {
			FileOutputStream fos = new FileOutputStream(file);
			try {
				XMLSerializer serializer = new XMLSerializer(fos, getOutputFormat());
				serializer.serialize(element);
			}
			finally{
				if(fos != null){
					fos.close();
				}
			}
		}
		catch(Exception e) {
			throw new XMLWriteException(e);
		}
	}

	
	/**
	 * Looks only at direct children named nodeName. Each one whose tagName child text equals text
	 * is removed from containerNode.
	 */
	public void removeNodeWithTextValueForTag(Element containerNode, String nodeName, String tagName, String text) 
	{
		List<Element> elements = XMLParseUtility.getListOfDirectSiblingsUnderWithName(containerNode, nodeName);
		
		for(Element element : elements)
		{
			if(XMLParseUtility.getTextForTagForElement(element, tagName).equals(text))
				containerNode.removeChild(element);
		}
		
	}
	
	/**
	 * Only the first direct child with this name is removed; any later ones stay.
	 */
	public void removeChildNode(Element containerNode, String childNodeName)
	{
		Element childNode = XMLParseUtility.getFirstDirectChildUnderWithName(containerNode, childNodeName);
		containerNode.removeChild(childNode);
	}
	
	/**
	 * Demo that builds an element with three attributes and prints it. The element is never
	 * appended to the document, and HashMap gives no fixed attribute order.
	 */
	public static void main(String[] args) throws Exception
	{
		XMLWriter writer = new XMLWriter();
		Element el = writer.createElement("root-element");
		
		Map<String, String> attribs = new HashMap<String, String>();
		attribs.put("filter-type", "abcd");
		attribs.put("filter-value", "myval");
		attribs.put("inverse", "true");
		
		writer.addTextNode(el, "implements-intf", attribs);
		System.out.println(safeGetStringRepresentationForElement(el));
		
	}

	// strips NUL characters when cleanStrings is enabled
	private String removeNullChars(String text) {
		// replaceAll takes a regex, but the Java escape "\0" is a literal NUL character that
		// matches itself. For example, "a\0b" becomes "ab". Null text is returned unchanged.
		if(cleanStrings && text != null){
			return text.replaceAll("\0", "");
		}
		return text;
	}

	public boolean isCleanStrings() {
		return cleanStrings;
	}

	/**
	 * Affects only strings added after this call; nodes already in the tree keep any NUL
	 * characters they contain.
	 */
	public void setCleanStrings(boolean cleanStrings) {
		this.cleanStrings = cleanStrings;
	}
}
