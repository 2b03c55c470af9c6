package com.fenvetra.ee.transactiondefinition.config.xml.http.servlet;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodTransactionSplitConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.XMLJavaBindingConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.XPathExpressionConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.HTTPMethod;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.CookieMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.HTTPParameterMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ParameterMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ParameterMatchTypeHelper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.transactiondefinition.config.xml.AMatchRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.IMatchPointRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.ParserUtil;
import com.fenvetra.ee.util.collections.CollectionHelper;
import com.fenvetra.ee.util.enums.EnumHelper;
import com.fenvetra.ee.util.exceptionop.ExceptionOperations;
import com.fenvetra.ee.util.xml.XMLParseUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Parses a "servlet-rule" element into a ServletMatchRule. The rule being built is held in a field
 * that every set* method writes into, so one instance should parse one rule at a time.
 */
public class ServletMatchRuleParser extends AMatchRuleParser implements IMatchPointRuleParser {
    // The rule we are currently parsing
    protected ServletMatchRule servletMatchRule;

    public ServletMatchRuleParser() {
        servletMatchRule = getMatchRule();
    }

    public String getMatchRuleTagName() {
        return "servlet-rule";
    }

    public IMatchPointRule parseMatchRule(Element matchRuleElement) {
        // A fresh rule is created for each call so values from an earlier parse do not carry over.
        // It must exist before parseCommon, which fills the shared fields into this same object.
        servletMatchRule = getMatchRule();
        super.parseCommon(matchRuleElement, servletMatchRule);
        return parse(matchRuleElement);
    }

    /**
     * Subclasses override this to supply a subtype. It is also called from the constructor, so an
     * override must not rely on the subclass's own instance fields, which are not yet initialized
     * at that point.
     */
    protected ServletMatchRule getMatchRule() {
        return new ServletMatchRule();
    }

    /**
     * Fills the current rule from the element and returns that same object. Each step leaves its
     * property untouched when its element is absent, so a missing element keeps the default from
     * getMatchRule.
     */
    public ServletMatchRule parse(Element servletMatchRuleElement) {
        // Set the HTTP Method if specified
        setHTTPMethod(servletMatchRuleElement);

        // Set the class name data. This is optional
        setClassNameData(servletMatchRuleElement);

        // Set the URI if specified
        setURI(servletMatchRuleElement);

        // Set servlet name if specified
        setServletNameData(servletMatchRuleElement);

        // Set port that the servlet listens on
        setPort(servletMatchRuleElement);

        // Set host that the servlet listens on
        setHost(servletMatchRuleElement);

        // Set the parameters to match on if specified
        setParameters(servletMatchRuleElement);

        // Set the headers to match on if specified
        setHeaders(servletMatchRuleElement);

        // Set the cookies to match on if specified
        setCookies(servletMatchRuleElement);

        // Set the XPath information if specified
        setXPathConfiguration(servletMatchRuleElement);

        // Set the XML Java Binding Configuration if specified
        setXMLJavaBindingConfig(servletMatchRuleElement);

        // Split config if specified
        setPOJOSplitConfig(servletMatchRuleElement);

        // Properties if specified
        setRuleProperties(servletMatchRuleElement);

        return servletMatchRule;
    }

    /**
     * Sets the class name if present
     *
     * @param matchRuleElement
     */
    protected void setClassNameData(Element matchRuleElement) {
        // Get the class name
        Element classNameElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, "class-name");
        if (classNameElement != null) {
            StringMatch stringData = ParserUtil.convertNode(classNameElement);
            servletMatchRule.setClassName(stringData);
        }
    }

    /**
     * Look for and populate the URI String Information
     *
     * @param matchRuleElement
     */
    protected void setURI(Element matchRuleElement) {
        // Get the URI
        Element uriElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, "uri");
        if (uriElement != null) {
            StringMatch stringData = ParserUtil.convertNode(uriElement);
            servletMatchRule.setUri(stringData);
        }
    }

    /**
     * Looks for and sets the servlet name if present.
     *
     * @param matchRuleElement
     */
    protected void setServletNameData(Element matchRuleElement) {
        // Get the Servlet name
        Element servletNameElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, "servlet-name");
        if (servletNameElement != null) {
            StringMatch stringData = ParserUtil.convertNode(servletNameElement);
            servletMatchRule.setServletName(stringData);
        }
    }

    /**
     * Looks for and sets the port if present.
     *
     * @param matchRuleElement
     */
    protected void setPort(Element matchRuleElement) {
        // Get the port
        Element portElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, "port");
        if (portElement != null) {
            StringMatch stringData = ParserUtil.convertNode(portElement);
            servletMatchRule.setPort(stringData);
        }
    }

    /**
     * Looks for and sets the host name if present.
     *
     * @param matchRuleElement
     */
    protected void setHost(Element matchRuleElement) {
        // Get the hostname
        Element hostNameElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, "host");
        if (hostNameElement != null) {
            StringMatch stringData = ParserUtil.convertNode(hostNameElement);
            servletMatchRule.setHost(stringData);
        }
    }

    /**
     * Looks for and populates the HTTPParameter information from the XML
     *
     * @param matchRuleElement
     */
    protected void setParameters(Element matchRuleElement) {
        Element paramElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, "parameters");

        List<HTTPParameterMatchData> params = new ArrayList<HTTPParameterMatchData>();
        if (paramElement != null) {
            // Get all of the parameter tags

            List<Element> parameters = XMLParseUtility.getListOfDirectSiblingsUnderWithName(paramElement, "parameter");
            for (Element parameter : parameters) {
                HTTPParameterMatchData paramData = getParameterData(parameter);
                if (paramData != null) {
                    params.add(paramData);
                }
            }
        }

        // The array is set only when at least one entry survived parsing. A missing, empty, or
        // all-invalid "parameters" block leaves the property unset.
        if (params != null && !params.isEmpty()) {
            servletMatchRule.setParameters(CollectionHelper.collectionToArray(params, new HTTPParameterMatchData[params.size()]));
        }
    }

    /**
     * Looks for and populates the HTTPParameter information from the XML for headers
     *
     * @param matchRuleElement
     */
    protected void setHeaders(Element matchRuleElement) {
        Element headerElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, "headers");

        List<HTTPParameterMatchData> params = new ArrayList<HTTPParameterMatchData>();
        if (headerElement != null) {
            // Headers reuse the parameter format: each "header" needs a match-type attribute and a
            // name, and the value is optional.
            List<Element> headers = XMLParseUtility.getListOfDirectSiblingsUnderWithName(headerElement, "header");
            for (Element header : headers) {
                HTTPParameterMatchData paramData = getParameterData(header);
                if (paramData != null) {
                    params.add(paramData);
                }
            }
        }

        // Same rule as parameters: the headers array is set only when at least one header parsed.
        if (params != null && !params.isEmpty()) {
            servletMatchRule.setHeaders(CollectionHelper.collectionToArray(params, new HTTPParameterMatchData[params.size()]));
        }
    }

    /**
     * Gets the cookie matches from the XML if they exist
     *
     * @param matchRuleElement
     */
    protected void setCookies(Element matchRuleElement) {
        List<CookieMatchData> cookies = new ArrayList<CookieMatchData>();
        Element cookiesElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, "cookies");
        if (cookiesElement != null) {
            // Get the Cookie elements
            List<Element> cookiesList = XMLParseUtility.getListOfDirectSiblingsUnderWithName(cookiesElement, "cookie");
            for (Element cookie : cookiesList) {
                CookieMatchData cookieData = getCookieData(cookie);
                if (cookieData != null) {
                    cookies.add(cookieData);
                }
            }
        }

        // The cookies array is set only when at least one cookie parsed.
        if (cookies != null && !cookies.isEmpty()) {
            servletMatchRule.setCookies(CollectionHelper.collectionToArray(cookies, new CookieMatchData[cookies.size()]));
        }
    }

    /**
     * Parse a parameter element
     *
     * @param paramElement
     * @return the parsed parameter, or null if the match type is not recognized
     */
    protected HTTPParameterMatchData getParameterData(Element paramElement) {
        // Built before the try so it can be filled step by step. It is returned only if no
        // IllegalArgumentException occurs.
        HTTPParameterMatchData paramData = new HTTPParameterMatchData();
        try {

            // An unrecognized match-type lands in the catch below and the whole entry is
            // discarded, not just its match type.
            ParameterMatchType matchType = ParameterMatchTypeHelper.getEnumValue(XMLParseUtility.getAttributeMapForElement(paramElement)
                    .get("match-type"));
            paramData.setMatchType(matchType);

            // Get the name and populate in the param
            Element nameElement = XMLParseUtility.getFirstDirectChildUnderWithName(paramElement, "name");
            paramData.setName(ParserUtil.convertNode(nameElement));

            Element valueElement = XMLParseUtility.getFirstDirectChildUnderWithName(paramElement, "value");
            if (valueElement != null) {
                paramData.setValue(ParserUtil.convertNode(valueElement));
            }

        } catch (IllegalArgumentException e) {
            // The match type is not recognizable
            ExceptionOperations.printStackTrace(e);
            // Only this entry is dropped. The caller skips the null and keeps the remaining
            // entries of the list.
            return null;
        }

        return paramData;
    }


    /**
     * Parses cookie data
     *
     * @param cookieElement
     * @return the parsed cookie, or null if the match type is not recognized
     */
    protected CookieMatchData getCookieData(Element cookieElement) {
        CookieMatchData cookieData = new CookieMatchData();
        try {

            ParameterMatchType matchType = ParameterMatchTypeHelper.getEnumValue(XMLParseUtility.getAttributeMapForElement(cookieElement)
                    .get("match-type"));
            cookieData.setMatchType(matchType);

            // Get the name and populate in the param
            Element nameElement = XMLParseUtility.getFirstDirectChildUnderWithName(cookieElement, "name");
            cookieData.setName(ParserUtil.convertNode(nameElement));

            // Get any value and populate what we find
            Element valueElement = XMLParseUtility.getFirstDirectChildUnderWithName(cookieElement, "value");
            if (valueElement != null) {
                cookieData.setValue(ParserUtil.convertNode(valueElement));
            }

            // Get any path; it is stored as the value
            Element pathElement = XMLParseUtility.getFirstDirectChildUnderWithName(cookieElement, "path");
            if (pathElement != null) {
                // The path is stored with setPath, separately from the value set above.
                cookieData.setPath(ParserUtil.convertNode(pathElement));
            }

        } catch (IllegalArgumentException e) {
            // The match type is not recognizable
            ExceptionOperations.printStackTrace(e);
            // As with parameters, an unrecognized match type discards only this cookie.
            return null;
        }

        return cookieData;
    }

    protected void setHTTPMethod(Element matchRuleElement) {
        String httpMethod = XMLParseUtility.getTextForTagForElement(matchRuleElement, "http-method");
        if (httpMethod != null) {
            try {
                // An unknown method name is logged and the HTTP method stays unset. The rest of
                // the rule is still parsed.
                servletMatchRule.setHttpMethod(EnumHelper.getEnum(HTTPMethod.class, httpMethod));
            } catch (IllegalArgumentException e) {
                ExceptionOperations.printStackTrace(e);
            }
        }
    }

    /**
     * Extracts out the XPath expression configuration data
     *
     * @param matchRuleElement
     */
    protected void setXPathConfiguration(Element matchRuleElement) {
        Element xPathConfigElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, "x-path-config");
        if (xPathConfigElement != null) {
            List<Element> xPathExpressionElements = XMLParseUtility.getListOfDirectSiblingsUnderWithName(xPathConfigElement, "x-path-expression");
            List<XPathExpressionConfig> configList = new ArrayList<XPathExpressionConfig>();
            // Go through each element and convert to a XPathExpressionConfig
            for (Element xPathExpressionElement : xPathExpressionElements) {
                // Boolean.parseBoolean treats anything other than "true", in any letter case, as
                // not optional, including a missing attribute.
                configList.add(new XPathExpressionConfig(Boolean.parseBoolean(xPathExpressionElement.getAttribute("optional")),
                        xPathExpressionElement.getAttribute("value")));
            }
            // Unlike parameters, headers and cookies, this array is set even when it is empty, as
            // long as x-path-config itself is present.
            servletMatchRule.setXpathExpressionConfig(CollectionHelper.collectionToArray(configList,
                    new XPathExpressionConfig[configList.size()]));
        }
    }

    /**
     * Parses out the XML java binding configuration
     *
     * @param matchRuleElement
     */
    protected void setXMLJavaBindingConfig(Element matchRuleElement) {
        Element bindingConfigElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, "xml-java-binding-config");
        if (bindingConfigElement != null) {
            String bindingClassName = XMLParseUtility.getTextForTagForElement(bindingConfigElement, "binding-class-name");

            String[] getters = XMLParseUtility.getListofTextTagValuesForElement(bindingConfigElement, "binding-class-getter");

            // The getters array is passed on exactly as it was read from the binding-class-getter
            // tags.
            servletMatchRule.setXmlJavaBindingConfig(new XMLJavaBindingConfig(bindingClassName, getters));
        }
    }

    /**
     * Sets up the match rule properties
     * @param matchRuleElement
     */
    protected void setRuleProperties(Element matchRuleElement) {
        Element propertiesElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, "properties");
        if(propertiesElement != null) {
            Map<String, String> props = XMLParseUtility.getPropertiesForElementAsMap(propertiesElement, "property");
            // The property map is converted to name/value pairs and replaces any rule properties
            // already set.
            servletMatchRule.setRuleProperties(NameValuePair.convertMap(props));
        }
    }

    protected void setPOJOSplitConfig(Element matchRuleElement) {
        Element pojoSplitConfigElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, "generic-method-config");
        if (pojoSplitConfigElement != null) {
            MethodTransactionSplitConfig splitConfig = new MethodTransactionSplitConfig();

            String className = XMLParseUtility.getTextForTagForElement(pojoSplitConfigElement, "class-name");

            splitConfig.setClassName(className);

            Element methodConfigElement = XMLParseUtility.getFirstDirectChildUnderWithName(pojoSplitConfigElement, "method-config");

            String methodName = XMLParseUtility.getTextForTagForElement(methodConfigElement, "name");
            splitConfig.setMethodName(methodName);

            // Only "true", in any letter case, selects the return value. Any other value, or no
            // attribute, falls through to the argument branch. A generic-method-config without a
            // method-config child fails here with a NullPointerException.
            boolean isReturnType = Boolean.parseBoolean(methodConfigElement.getAttribute("return-type"));

            if (!isReturnType) {
                // In the argument branch, param-index and param-length must both be present and
                // numeric. Otherwise Integer.parseInt throws a NumberFormatException, which is not
                // caught here and ends the whole parse.
                int paramIndex = Integer.parseInt(XMLParseUtility.getTextForTagForElement(methodConfigElement, "param-index"));
                splitConfig.setArgumentIndex(paramIndex);

                splitConfig.setArgumentLength(
                        Integer.parseInt(XMLParseUtility.getTextForTagForElement(methodConfigElement, "param-length")));
            } else {
                splitConfig.setReturnType(true);
            }

            String[] getterList = XMLParseUtility.getListofTextTagValuesForElement(methodConfigElement, "param-getter");
            // The recursive getter is set only when at least one param-getter is given, so an
            // empty list leaves it unset.
            if (getterList != null && getterList.length != 0) {
                splitConfig.setRecursiveGetter(getterList);
            }

            servletMatchRule.setMethodSplitConfig(splitConfig);
        }
    }
}
