/*
 * Converts match-point rules and lists of exclude rules between XML text and rule objects, picking
 * a parser or generator by entry-point type. Reading goes from a string, through XMLParseUtility,
 * to a DOM element, then to the parser for that type. Parsers come from a shared, unmodifiable map
 * that is built once when the class loads. Writing goes from a rule to a newly created generator's
 * DOM element, then through XMLWriter to a string. Two more switches translate naming-scheme enum
 * names to and from their XML identifiers for the same sixteen types. Parse, lookup and write
 * failures caught here are rethrown as IllegalArgumentException carrying the type.
 */
package com.fenvetra.ee.transactiondefinition.config;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ExcludeRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.binary.remoting.BinaryRemotingNamingSchemeTypeHelper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.asp.ASPDotNetNamingSchemeTypeHelper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.jms.DotNetJMSNamingSchemeTypeHelper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.poco.POCONamingSchemeTypeHelper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.remoting.DotNetRemotingNamingSchemeTypeHelper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.wcf.WCFNamingSchemeTypeHelper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.webservices.ASPDotNetWebServiceNamingSchemeTypeHelper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ejb.EJBNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletNamingSchemeTypeHelper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.JMSNamingSchemeTypeHelper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.mvc.PHPMVCNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.normal.PHPNormalNamingSchemeTypeHelper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJONamingSchemeTypeHelper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.spring.beans.SpringBeanNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.struts.StrutsActionNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.webservices.WebServiceNamingSchemeTypeHelper;
import com.fenvetra.ee.transactiondefinition.config.xml.IMatchPointRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.TagNames;
import com.fenvetra.ee.transactiondefinition.config.xml.binary.remoting.BinaryRemotingMatchRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.binary.remoting.BinaryRemotingMatchRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.dotnet.asp.ASPDotNetMatchRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.dotnet.asp.ASPDotNetMatchRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.dotnet.jms.DotNetMessageMatchRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.dotnet.jms.DotNetMessageMatchRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.dotnet.poco.POCOMatchRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.dotnet.poco.POCOMatchRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.dotnet.remoting.DotNetRemotingMatchRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.dotnet.remoting.DotNetRemotingMatchRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.dotnet.wcf.WCFMatchRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.dotnet.wcf.WCFMatchRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.dotnet.webservices.ASPDotNetWebserviceMatchRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.dotnet.webservices.ASPDotNetWebserviceMatchRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.ejb.EJBMatchRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.ejb.EJBMatchRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.http.servlet.ServletMatchRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.http.servlet.ServletMatchRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.jms.MessageMatchRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.jms.MessageMatchRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.php.mvc.PHPMVCMatchRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.php.mvc.PHPMVCRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.php.web.PHPNormalMatchRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.php.web.PHPNormalMatchRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.pojo.POJOMatchRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.pojo.POJOMatchRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.spring.beans.SpringBeanMatchRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.spring.beans.SpringBeanMatchRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.struts.StrutsActionRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.struts.StrutsActionRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.webservices.WebServiceMatchRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.webservices.WebServiceMatchRuleParser;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.xml.XMLParseUtility;
import com.fenvetra.ee.util.xml.XMLWriteException;
import com.fenvetra.ee.util.xml.XMLWriter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static-only helper class; the private constructor keeps it from being instantiated.
 */
public class BTRuleConverter implements TagNames {

    /**
     * One parser instance per entry-point type, reused by every read of that type on every thread.
     */
    private static final Map<TransactionEntryPointType, IMatchPointRuleParser> typeVsParser;

    static {
        // The map is filled locally and published only through the unmodifiable wrapper, so after
        // class initialisation no caller can add, replace or remove a parser.
        Map<TransactionEntryPointType, IMatchPointRuleParser> localTypeVsParser = new HashMap<TransactionEntryPointType, IMatchPointRuleParser>();

        // Sixteen types are registered here, and getMatchRuleElement and both naming-scheme
        // switches cover the same set. A new type needs an entry in all four places, or reading
        // and writing will disagree.
        localTypeVsParser.put(TransactionEntryPointType.EJB, new EJBMatchRuleParser());
        localTypeVsParser.put(TransactionEntryPointType.JMS, new MessageMatchRuleParser());
        localTypeVsParser.put(TransactionEntryPointType.POJO, new POJOMatchRuleParser());
        localTypeVsParser.put(TransactionEntryPointType.SERVLET, new ServletMatchRuleParser());
        localTypeVsParser.put(TransactionEntryPointType.SPRING_BEAN, new SpringBeanMatchRuleParser());
        localTypeVsParser.put(TransactionEntryPointType.STRUTS_ACTION, new StrutsActionRuleParser());
        localTypeVsParser.put(TransactionEntryPointType.WEB_SERVICE, new WebServiceMatchRuleParser());
        localTypeVsParser.put(TransactionEntryPointType.ASP_DOTNET, new ASPDotNetMatchRuleParser());
        localTypeVsParser.put(TransactionEntryPointType.DOTNET_REMOTING, new DotNetRemotingMatchRuleParser());
        localTypeVsParser.put(TransactionEntryPointType.ASP_DOTNET_WEB_SERVICE, new ASPDotNetWebserviceMatchRuleParser());
        localTypeVsParser.put(TransactionEntryPointType.WCF, new WCFMatchRuleParser());
        localTypeVsParser.put(TransactionEntryPointType.POCO, new POCOMatchRuleParser());
        localTypeVsParser.put(TransactionEntryPointType.DOTNET_JMS, new DotNetMessageMatchRuleParser());
        localTypeVsParser.put(TransactionEntryPointType.PHP_WEB, new PHPNormalMatchRuleParser());
        localTypeVsParser.put(TransactionEntryPointType.PHP_MVC, new PHPMVCMatchRuleParser());
        localTypeVsParser.put(TransactionEntryPointType.BINARY_REMOTING, new BinaryRemotingMatchRuleParser());

        // A caller of getParserMap that tries put or remove gets UnsupportedOperationException
        // from the wrapper.
        typeVsParser = Collections.unmodifiableMap(localTypeVsParser);
    }

    private BTRuleConverter() {
    }

    /**
     * Only the definition's entry-point type is used; the rule itself comes entirely from the
     * string.
     */
    public static IMatchPointRule readFromXMLString(CustomMatchPointDefinition definition, String matchRuleElementString)
            throws IllegalArgumentException {

        TransactionEntryPointType entryPointType = definition.getEntryPointType();
        return readFromXML(matchRuleElementString, entryPointType);
    }

    /**
     * Parses the text into a document and hands its root element to the type's parser.
     */
    public static IMatchPointRule readFromXML(String matchRuleElementString,
            TransactionEntryPointType entryPointType) {
        Element matchRuleElement;
        try {
            // Any failure while building the document, including malformed XML, is caught below.
            matchRuleElement = XMLParseUtility.getXmlDocumentFromString(matchRuleElementString).getDocumentElement();
        } catch (Exception e) {
            // The message embeds the whole input string and the type, so the failing text is
            // visible in the exception.
            throw new IllegalArgumentException(
                    "Error reading match rule for type [" + entryPointType + "] from string " + matchRuleElementString,
                    e);
        }
        // This step sits outside the try, so exceptions from parser lookup or from the parser
        // itself reach the caller unwrapped.
        return readFromXmlElement(entryPointType, matchRuleElement);
    }

    /**
     * Unlike getParser, this returns null instead of throwing for an unregistered type. A null
     * type also gives null, because the backing HashMap accepts a null key.
     */
    public static IMatchPointRuleParser getParserForType(TransactionEntryPointType type) {
        return typeVsParser.get(type);
    }

    /**
     * Returns the shared wrapper itself, not a copy; it is read-only.
     */
    public static Map<TransactionEntryPointType, IMatchPointRuleParser> getParserMap() {
        return typeVsParser;
    }

    /**
     * Fails with IllegalArgumentException before any parsing when the type is null or has no
     * registered parser.
     */
    public static IMatchPointRule readFromXmlElement(TransactionEntryPointType entryPointType,
            Element matchRuleElement) {
        IMatchPointRuleParser matchRuleParser = getParser(entryPointType);
        return matchRuleParser.parseMatchRule(matchRuleElement);
    }

    /**
     * Takes the first element named excludes in the text and treats each element in the list that
     * XMLParseUtility returns for it as one exclude: its name attribute plus a rule parsed from
     * its first listed element.
     */
    public static ExcludeRule[] readExcludesFromXML(String excludesStr, TransactionEntryPointType type) {

        List<Element> excludeRuleElements;
        try {
            // item(0) picks the first excludes element, so any later ones in the same text are
            // ignored.
            excludeRuleElements = XMLParseUtility.getListOfDirectSiblingsForNode(
                    XMLParseUtility.getXmlDocumentFromString(excludesStr).getElementsByTagName("excludes").item(0));
        } catch (Exception e) {
            // Covers only XML parsing and list building; errors in the loop below are not wrapped.
            throw new IllegalArgumentException(
                    "Error reading match rule for type [" + type + "] from string " + excludesStr, e);
        }

        // The type is resolved after the XML is parsed, so malformed text is reported before an
        // unknown or null type.
        IMatchPointRuleParser parser = getParser(type);
        // The list is sized to the element count, so no regrowth happens while filling it.
        Collection<ExcludeRule> excludeRules = new ArrayList<ExcludeRule>(excludeRuleElements.size());

        // Results keep document order. Each element contributes exactly one rule taken from index
        // 0; an element whose list is empty makes get(0) throw IndexOutOfBoundsException, outside
        // the try above.
        for (Element element : excludeRuleElements) {
            excludeRules.add(new ExcludeRule(element.getAttribute("name"),
                    parser.parseMatchRule(
                            XMLParseUtility.getListOfDirectSiblingsForNode(element).get(0))));
        }

        // Example: two exclude elements yield an array of length two in document order, and an
        // empty list yields an empty array.
        return excludeRules.toArray(new ExcludeRule[excludeRules.size()]);
    }

    /**
     * Resolves the parser for a type and turns a missing type or mapping into
     * IllegalArgumentException with a distinct message.
     */
    private static IMatchPointRuleParser getParser(TransactionEntryPointType entryPointType) {
        // Checked first, because a null key would otherwise just miss in the map and be reported
        // as an unknown type.
        if (entryPointType == null) {
            throw new IllegalArgumentException("The entry point type is not specified");
        }

        IMatchPointRuleParser parser = typeVsParser.get(entryPointType);
        if (parser == null) {
            throw new IllegalArgumentException("Could not find match rule parser for type [" + entryPointType + "]");
        }

        return parser;
    }

    /**
     * Serialises the definition's own rule using the definition's entry-point type.
     */
    public static String getMatchRuleXML(CustomMatchPointDefinition definition, ILogger logger)
            throws IllegalArgumentException {

        return getMatchRuleAsXML(definition.getMatchPointRule(), definition.getEntryPointType());
    }

    /**
     * Builds the rule's DOM element with the type's generator, then renders it to a string with
     * XMLWriter.
     */
    public static String getMatchRuleAsXML(IMatchPointRule matchRule, TransactionEntryPointType type) {

        try {
            Element matchRuleElement = getMatchRuleElement(matchRule, type);
            return XMLWriter.getStringRepresentationForElement(matchRuleElement);
        } catch (ParserConfigurationException e) {
            throw new IllegalArgumentException("Error converting match rule to XML for type [" + type, e);
        } catch (XMLWriteException e) {
            throw new IllegalArgumentException("Error converting match rule to XML for type [" + type, e.getCause());
        }
    }

    /**
     * Builds the exclude list by string concatenation rather than DOM. Example: one exclude named
     * a gives "<excludes>\n<exclude\tname=\"a\">" plus its rule XML, then "</exclude></excludes>".
     */
    public static String getExcludesXML(ExcludeRule[] excludes, TransactionEntryPointType type) {

        StringBuilder excludesStr = new StringBuilder("<excludes>\n");
        // A null array and an empty array both give "<excludes>\n</excludes>".
        if (excludes != null) {
            for (ExcludeRule matchRule : excludes) {
                excludesStr.append("<exclude\tname=\"");
                // The name is escaped because it sits inside a double-quoted attribute. A null
                // name becomes null here, and StringBuilder appends it as the four letters null.
                excludesStr.append(escapeXmlAttribute(matchRule.getName()));
                excludesStr.append("\">");
                // Every exclude is serialised with the same entry-point type, and any conversion
                // failure aborts the whole list with IllegalArgumentException.
                excludesStr.append(getMatchRuleAsXML(matchRule.getMatchPointRule(), type));
                excludesStr.append("</exclude>");
            }
        }
        excludesStr.append("</excludes>");
        return excludesStr.toString();
    }

    // Escapes markup characters so the value can sit inside a double-quoted attribute.
    private static String escapeXmlAttribute(String value) {
        // Passes null through unchanged, leaving the caller to decide how to print it.
        if (value == null) {
            return null;
        }
        // & must be replaced first, or the & inside the entities added by the later replacements
        // would be escaped again. Example: a<"b becomes a&lt;&quot;b. Single quotes are left
        // alone, which is enough inside double quotes.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Creates a new generator on every call, unlike the shared parser instances used for reading.
     */
    private static Element getMatchRuleElement(IMatchPointRule matchRule,
            TransactionEntryPointType entryPointType)
            throws ParserConfigurationException, IllegalArgumentException {
        // A null type makes the switch itself throw NullPointerException, so null never reaches
        // the default branch.
        switch (entryPointType) {
            case EJB:
                return new EJBMatchRuleGenerator().toXML(matchRule);
            case JMS:
                return new MessageMatchRuleGenerator().toXML(matchRule);
            case POJO:
                return new POJOMatchRuleGenerator().toXML(matchRule);
            case SERVLET:
                return new ServletMatchRuleGenerator().toXML(matchRule);
            case SPRING_BEAN:
                return new SpringBeanMatchRuleGenerator().toXML(matchRule);
            case STRUTS_ACTION:
                return new StrutsActionRuleGenerator().toXML(matchRule);
            case WEB_SERVICE:
                return new WebServiceMatchRuleGenerator().toXML(matchRule);
            case ASP_DOTNET:
                return new ASPDotNetMatchRuleGenerator().toXML(matchRule);
            case DOTNET_REMOTING:
                return new DotNetRemotingMatchRuleGenerator().toXML(matchRule);
            case ASP_DOTNET_WEB_SERVICE:
                return new ASPDotNetWebserviceMatchRuleGenerator().toXML(matchRule);
            case WCF:
                return new WCFMatchRuleGenerator().toXML(matchRule);
            case POCO:
                return new POCOMatchRuleGenerator().toXML(matchRule);
            case DOTNET_JMS:
                return new DotNetMessageMatchRuleGenerator().toXML(matchRule);
            case BINARY_REMOTING:
                return new BinaryRemotingMatchRuleGenerator().toXML(matchRule);
            case PHP_WEB:
                return new PHPNormalMatchRuleGenerator().toXML(matchRule);
            case PHP_MVC:
                return new PHPMVCRuleGenerator().toXML(matchRule);
            // Reached only for a non-null type with no case above.
            default:
                throw new IllegalArgumentException(
                        "Could not find parser to convert match rule to XML for type [" + entryPointType + "]");
        }
    }

    /**
     * Translates a naming-scheme enum name into its XML identifier through each type's helper.
     * getEnumNameFromXMLFriendlyName does the reverse for the same sixteen types.
     */
    public static String getXMLFriendlyEnumValue(TransactionEntryPointType entryPointType, String enumString) {
        // As in getMatchRuleElement, a null type throws NullPointerException here rather than
        // IllegalArgumentException.
        switch (entryPointType) {
            case EJB:
                return EJBNamingSchemeType.getIDForScheme(enumString);
            case JMS:
                return JMSNamingSchemeTypeHelper.getIDForScheme(enumString);
            case POJO:
                return POJONamingSchemeTypeHelper.getIDForScheme(enumString);
            case SERVLET:
                return ServletNamingSchemeTypeHelper.getIDForScheme(enumString);
            case SPRING_BEAN:
                return SpringBeanNamingSchemeType.getIDForScheme(enumString);
            case STRUTS_ACTION:
                return StrutsActionNamingSchemeType.getIDForScheme(enumString);
            case WEB_SERVICE:
                return WebServiceNamingSchemeTypeHelper.getIDForScheme(enumString);
            case ASP_DOTNET:
                return ASPDotNetNamingSchemeTypeHelper.getIDForScheme(enumString);
            case DOTNET_REMOTING:
                return DotNetRemotingNamingSchemeTypeHelper.getIDForScheme(enumString);
            case ASP_DOTNET_WEB_SERVICE:
                return ASPDotNetWebServiceNamingSchemeTypeHelper.getIDForScheme(enumString);
            case WCF:
                return WCFNamingSchemeTypeHelper.getIDForScheme(enumString);
            case POCO:
                return POCONamingSchemeTypeHelper.getIDForScheme(enumString);
            case DOTNET_JMS:
                return DotNetJMSNamingSchemeTypeHelper.getIDForScheme(enumString);
            case BINARY_REMOTING:
                return BinaryRemotingNamingSchemeTypeHelper.getIDForScheme(enumString);
            case PHP_WEB:
                return PHPNormalNamingSchemeTypeHelper.getIDForScheme(enumString);
            case PHP_MVC:
                return PHPMVCNamingSchemeType.getIDForScheme(enumString);
            default:
                throw new IllegalArgumentException(
                        "Could not find Naming Scheme mapping for type [" + entryPointType + "]");
        }
    }

    /**
     * Resolves the XML identifier to the type's enum constant through its helper, then returns
     * that constant's declared name. This is the reverse of getXMLFriendlyEnumValue.
     */
    public static String getEnumNameFromXMLFriendlyName(TransactionEntryPointType entryPointType, String enumString) {
        switch (entryPointType) {
            case EJB:
                return EJBNamingSchemeType.getEnumValue(enumString).name();
            case JMS:
                return JMSNamingSchemeTypeHelper.getEnumValue(enumString).name();
            case POJO:
                return POJONamingSchemeTypeHelper.getEnumValue(enumString).name();
            case SERVLET:
                return ServletNamingSchemeTypeHelper.getEnumValue(enumString).name();
            case SPRING_BEAN:
                return SpringBeanNamingSchemeType.getEnumValue(enumString).name();
            case STRUTS_ACTION:
                return StrutsActionNamingSchemeType.getEnumValue(enumString).name();
            case WEB_SERVICE:
                return WebServiceNamingSchemeTypeHelper.getEnumValue(enumString).name();
            case ASP_DOTNET:
                return ASPDotNetNamingSchemeTypeHelper.getEnumValue(enumString).name();
            case DOTNET_REMOTING:
                return DotNetRemotingNamingSchemeTypeHelper.getEnumValue(enumString).name();
            case ASP_DOTNET_WEB_SERVICE:
                return ASPDotNetWebServiceNamingSchemeTypeHelper.getEnumValue(enumString).name();
            case WCF:
                return WCFNamingSchemeTypeHelper.getEnumValue(enumString).name();
            case POCO:
                return POCONamingSchemeTypeHelper.getEnumValue(enumString).name();
            case DOTNET_JMS:
                return DotNetJMSNamingSchemeTypeHelper.getEnumValue(enumString).name();
            case BINARY_REMOTING:
                return BinaryRemotingNamingSchemeTypeHelper.getEnumValue(enumString).name();
            case PHP_WEB:
                return PHPNormalNamingSchemeTypeHelper.getEnumValue(enumString).name();
            case PHP_MVC:
                return PHPMVCNamingSchemeType.getEnumValue(enumString).name();
            // Reached only for a non-null type with no case above; the message matches the forward
            // direction.
            default:
                throw new IllegalArgumentException(
                        "Could not find Naming Scheme mapping for type [" + entryPointType + "]");
        }
    }
}
