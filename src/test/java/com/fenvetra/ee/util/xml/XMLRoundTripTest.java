/*
 * Uses XMLParseUtility, XMLWriter and EscapeUtility.XML together. Hand-built request bodies and
 * XMLWriter output are parsed and unescaped to check that values full of markup characters
 * survive. Other tests cover direct-child lookups with integer fallbacks, single-pass unescaping,
 * and a malformed file raising XMLParseException.
 */
package com.fenvetra.ee.util.xml;

import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import org.junit.Test;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

public class XMLRoundTripTest
{
    /**
     * Holds every XML-special character, a literal "&amp;" and a non-ASCII letter.
     */
    private static final String NASTY = "a<b> & \"c\" 'd' &amp; \u00e9";
    // request values are unescaped twice on read (DOM, then SimpleRESTArguments), so text that already looks
    // like an entity ("&amp;") does not survive that path
    private static final String VALUE = "a<b> & \"c\" 'd' \u00e9";

    /** The body RESTRequest writes (escaped values, TAB-separated attributes), read back as RESTRequest/SimpleRESTArguments do. */
    @Test
    public void requestArgumentsSurviveEscapeAndParse() throws Exception
    {
        // TAB is legal whitespace between attributes. Worked through for '&': escape writes
        // "&amp;", the parser gives back "&", and the final unescape leaves "&" unchanged.
        String body = "<request>\n<name>" + EscapeUtility.XML.escape(VALUE) + "</name>\n"
                + "<metric\tname=\"" + EscapeUtility.XML.escape(VALUE) + "\"\tid=\"7\"/>\n</request>";

        Document doc = XMLParseUtility.getXmlDocumentFromString(body);
        // The root's direct children, so exactly the name and metric elements.
        List<Element> args = XMLParseUtility.getListOfDirectSiblingsForNode(doc.getDocumentElement());

        assertEquals(2, args.size());
        assertEquals("name", XMLParseUtility.getElementName(args.get(0)));
        assertEquals(VALUE, EscapeUtility.XML.unescape(XMLParseUtility.getElementValue(args.get(0))));
        Map<String, String> attributes = XMLParseUtility.getAttributeMapForElement(args.get(1));
        assertEquals(VALUE, EscapeUtility.XML.unescape(attributes.get("name")));
        assertEquals("7", attributes.get("id"));
        // An element without attributes gives an empty map, not null.
        assertTrue(XMLParseUtility.getAttributeMapForElement(args.get(0)).isEmpty());
    }

    /** XMLWriter output with pre-escaped attribute values, read back the way BTRegistrationRequest does. */
    @Test
    public void writerOutputParsesBack() throws Exception
    {
        XMLWriter writer = new XMLWriter();
        Element root = writer.createElement("backend");
        Map<String, String> attribs = new HashMap<String, String>();
        attribs.put("name", "host");
        // Pre-escaped, and escaped again when written, so parsing returns the once-escaped text
        // and one unescape restores NASTY, including its literal "&amp;".
        attribs.put("value", EscapeUtility.XML.escape(NASTY));
        writer.addTextNode(root, "property", attribs);
        writer.addTextNode(root, "count", 42);
        // Passed raw: the writer escapes it and the parser restores it, so no unescape is needed
        // on read.
        writer.addTextNode(root, "text", NASTY);

        Element parsed = XMLParseUtility.getXmlDocumentFromString(
                XMLWriter.getStringRepresentationForElement(root)).getDocumentElement();

        Element property = XMLParseUtility.getListOfDirectSiblingsUnderWithName(parsed, "property").get(0);
        assertEquals(NASTY, EscapeUtility.XML.unescape(property.getAttribute("value")));
        assertEquals(NASTY, XMLParseUtility.getTextForTagForElement(parsed, "text"));
        assertEquals(42, XMLParseUtility.safeParseIntValue(parsed, "count"));
    }

    @Test
    public void lookupsOnlySeeDirectChildrenAndFallBack() throws Exception
    {
        Element root = XMLParseUtility.getXmlDocumentFromString("<task><n>x</n><inner><timeout>5</timeout></inner>"
                + "<bad>abc</bad><properties><property name=\"k\" value=\"v\"/></properties></task>").getDocumentElement();

        // timeout exists only inside inner, so a direct-child lookup finds nothing.
        assertNull(XMLParseUtility.getTextForTagForElement(root, "timeout"));
        // Missing element falls back to 9; the non-numeric "bad" falls back the same way, and the
        // one-default form gives -1.
        assertEquals(9, XMLParseUtility.safeParseIntValue(root, "timeout", 9));
        assertEquals(9, XMLParseUtility.safeParseIntValue(root, "bad", 9));
        assertEquals(-1, XMLParseUtility.safeParseIntValue(root, "bad"));
        assertEquals("v", XMLParseUtility.getPropertiesForElement(root, "properties").getProperty("k"));
        // A missing properties element gives an empty Properties, not null.
        assertTrue(XMLParseUtility.getPropertiesForElement(root, "missing").isEmpty());
        // property is a grandchild of root, so it is not found.
        assertNull(XMLParseUtility.getFirstDirectChildUnderWithName(root, "property"));
    }

    @Test
    public void unescapeDecodesEachEntityOnce()
    {
        // "&amp;lt;" decodes to "&lt;", not "<", which shows a single pass.
        assertEquals("&lt;", EscapeUtility.XML.unescape("&amp;lt;"));
        assertEquals("a & b", EscapeUtility.XML.unescape("a & b"));
        // Null in gives null out.
        assertNull(EscapeUtility.XML.escape(null));
    }

    @Test(expected = XMLParseException.class)
    public void malformedFileGivesParseException() throws Exception
    {
        File file = File.createTempFile("bad", ".xml");
        file.deleteOnExit();
        FileWriter out = new FileWriter(file);
        // <open> is never closed, so the document is not well-formed.
        out.write("<config><open></config>");
        out.close();
        XMLParseUtility.getXMLDocument(file.getPath(), "test config", new com.fenvetra.ee.util.JavaLogging.JavaLogger(
                java.util.logging.Logger.getAnonymousLogger()));
    }
}
