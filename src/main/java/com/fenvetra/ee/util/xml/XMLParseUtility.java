/*
 * Parses XML from a string, stream or file into a DOM. Each call gets a freshly built parser that
 * leaves external entities and DTDs unloaded. The tree is then read through direct-child lookups.
 * getFirstDirectChildUnderWithName and getListOfDirectSiblingsForNode are the two walks everything
 * else builds on: text, text arrays, name/value property maps, Properties and ints with a fallback
 * are all derived from them.
 */
package com.fenvetra.ee.util.xml;

import com.appdynamics.javax.xml.parsers.DocumentBuilder;
import com.appdynamics.javax.xml.parsers.DocumentBuilderFactory;
import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.NamedNodeMap;
import com.appdynamics.org.w3c.dom.Node;
import com.appdynamics.org.w3c.dom.NodeList;
import com.appdynamics.org.xml.sax.InputSource;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.util.logging.ILogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * DOM parsing helpers. Tag lookups only look at direct children of the given element.
 */
public class XMLParseUtility
{
    /**
     * A new factory and builder per call keeps the static methods free of shared parser state;
     * setFeature throws ParserConfigurationException if the implementation does not know a
     * feature.
     */
    private static DocumentBuilder newDocumentBuilder() throws ParserConfigurationException
    {
        DocumentBuilderFactory factory = new DocumentBuilderFactoryImpl();
        // Namespace-unaware, so node names keep any prefix, e.g. a:host, and lookups must use that
        // full name.
        factory.setNamespaceAware(false);
        factory.setValidating(false);
        // do not resolve external entities or DTDs
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // Without this, a non-validating parser would still fetch an external DTD named in a
        // DOCTYPE.
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return factory.newDocumentBuilder();
    }

    public static Document getXmlDocumentFromString(String xml)
            throws SAXException, IOException, ParserConfigurationException
    {
        // The string is already characters, so any encoding named in its XML declaration does not
        // affect decoding.
        return newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    public static Document getXmlDocumentFromInputStream(InputStream in)
            throws SAXException, IOException, ParserConfigurationException
    {
        return newDocumentBuilder().parse(in);
    }

    public static Document getXmlDocumentFromFile(File file)
            throws SAXException, IOException, ParserConfigurationException
    {
        return newDocumentBuilder().parse(file);
    }

    public static Document getXMLDocument(String filePath, String description, ILogger logger) throws XMLParseException
    {
        try
        {
            return getXmlDocumentFromFile(new File(filePath));
        }
        catch (Exception e)
        {
            // Catches every exception, runtime ones included, logs it with the description, and
            // rethrows it wrapped, so callers see a single exception type.
            logger.error("Error parsing " + description + " [" + filePath + "]", e);
            throw new XMLParseException(e);
        }
    }

    public static Element getFirstDirectChildUnderWithName(Element parent, String name)
    {
        // Walks the sibling chain, skipping non-element nodes such as text and comments; the name
        // match is exact and case-sensitive.
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(name))
            {
                return (Element) child;
            }
        }
        // Returns null rather than throwing when no direct child matches; deeper descendants are
        // never searched.
        return null;
    }

    public static List<Element> getListOfDirectSiblingsUnderWithName(Element parent, String name)
    {
        List<Element> elements = new ArrayList<Element>();
        // Keeps document order, so the n-th result is the n-th matching child.
        for (Element element : getListOfDirectSiblingsForNode(parent))
        {
            if (element.getNodeName().equals(name))
            {
                elements.add(element);
            }
        }
        return elements;
    }

    /**
     * Takes a Node, so a Document also works and yields its root element; whitespace text between
     * tags is left out.
     */
    public static List<Element> getListOfDirectSiblingsForNode(Node parent)
    {
        List<Element> elements = new ArrayList<Element>();
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++)
        {
            if (children.item(i).getNodeType() == Node.ELEMENT_NODE)
            {
                elements.add((Element) children.item(i));
            }
        }
        return elements;
    }

    /**
     * @return the text of the first direct child with the given tag, null if there is none
     */
    public static String getTextForTagForElement(Element parent, String tag)
    {
        Element child = getFirstDirectChildUnderWithName(parent, tag);
        // getTextContent joins all descendant text untrimmed, so text x followed by a child
        // holding y gives xy, and an empty tag gives an empty string, not null.
        return child == null ? null : getElementValue(child);
    }

    public static String[] getListofTextTagValuesForElement(Element parent, String tag)
    {
        List<Element> elements = getListOfDirectSiblingsUnderWithName(parent, tag);
        // No matching children gives an empty array, never null.
        String[] values = new String[elements.size()];
        for (int i = 0; i < values.length; i++)
        {
            values[i] = getElementValue(elements.get(i));
        }
        return values;
    }

    public static String getElementName(Element element)
    {
        return element.getNodeName();
    }

    public static String getElementValue(Element element)
    {
        return element.getTextContent();
    }

    public static Map<String, String> getAttributeMapForElement(Element element)
    {
        Map<String, String> attributes = new LinkedHashMap<String, String>();
        NamedNodeMap attributeNodes = element.getAttributes();
        for (int i = 0; i < attributeNodes.getLength(); i++)
        {
            Node attribute = attributeNodes.item(i);
            // The order follows the DOM's NamedNodeMap, which need not match the source order.
            attributes.put(attribute.getNodeName(), attribute.getNodeValue());
        }
        return attributes;
    }

    /**
     * Reads &lt;property name=".." value=".."/&gt; children of the given element.
     */
    public static Map<String, String> getPropertiesForElementAsMap(Element propertiesElement, String propertyTag)
    {
        Map<String, String> properties = new LinkedHashMap<String, String>();
        for (Element property : getListOfDirectSiblingsUnderWithName(propertiesElement, propertyTag))
        {
            // getAttribute returns an empty string for a missing attribute; a repeated name keeps
            // its first position but the last value, e.g. a=1 then a=2 gives a=2.
            properties.put(property.getAttribute("name"), property.getAttribute("value"));
        }
        return properties;
    }

    /**
     * Reads the properties held in the child element with the given tag (empty if there is no such child).
     */
    public static Properties getPropertiesForElement(Element parent, String propertiesTag)
    {
        Properties properties = new Properties();
        Element propertiesElement = getFirstDirectChildUnderWithName(parent, propertiesTag);
        if (propertiesElement != null)
        {
            // The child tag is fixed to property, and copying into Properties drops the map's
            // order.
            properties.putAll(getPropertiesForElementAsMap(propertiesElement, "property"));
        }
        return properties;
    }

    public static int safeParseIntValue(Element parent, String tag)
    {
        // Missing or unparsable tags give -1 here.
        return safeParseIntValue(parent, tag, -1);
    }

    /**
     * @return the int value of the tag's text, or defaultValue if the tag is missing or not a number
     */
    public static int safeParseIntValue(Element parent, String tag, int defaultValue)
    {
        String text = getTextForTagForElement(parent, tag);
        if (text == null)
        {
            return defaultValue;
        }
        try
        {
            // The text is trimmed first, so " 42 " gives 42, while "4.5", "" or 3000000000 (beyond
            // int range) throw and fall back to defaultValue.
            return Integer.parseInt(text.trim());
        }
        catch (NumberFormatException e)
        {
            return defaultValue;
        }
    }
}
