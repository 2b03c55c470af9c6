/*
 * Holds a mutable match rule for servlet-served HTTP requests built from independent conditions:
 * string matches on class, servlet name, URI, host and port, one HTTP method, arrays of parameter,
 * header and cookie conditions, extra name-value properties, and XPath, XML binding and method
 * split settings. Each field starts null and is private, with only a plain getter and setter pair,
 * and nothing here checks that the fields agree with each other.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodTransactionSplitConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.XMLJavaBindingConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.XPathExpressionConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.HTTPMethod;

/**
 * Matches HTTP requests served by a servlet.
 */
public class ServletMatchRule extends IMatchPointRule {

    private StringMatch className;
    private StringMatch servletName;
    private StringMatch uri;
    private StringMatch host;
    /**
     * The port is a string match, not a number, so a port condition is written the same way as the
     * host condition.
     */
    private StringMatch port;
    /**
     * A single HTTPMethod value, so a rule names at most one method, or none when null.
     */
    private HTTPMethod httpMethod;
    /**
     * Parameters and headers share HTTPParameterMatchData, while cookies use CookieMatchData,
     * which adds a path match.
     */
    private HTTPParameterMatchData[] parameters;
    private HTTPParameterMatchData[] headers;
    private CookieMatchData[] cookies;
    private NameValuePair[] ruleProperties;
    private XPathExpressionConfig[] xpathExpressionConfig;
    /**
     * Unlike the XPath configs, which form an array, the XML binding and the method split settings
     * are single objects.
     */
    private XMLJavaBindingConfig xmlJavaBindingConfig;
    private MethodTransactionSplitConfig methodSplitConfig;

    public StringMatch getClassName() {
        return className;
    }

    public void setClassName(StringMatch className) {
        this.className = className;
    }

    public StringMatch getServletName() {
        return servletName;
    }

    public void setServletName(StringMatch servletName) {
        this.servletName = servletName;
    }

    public StringMatch getUri() {
        return uri;
    }

    public void setUri(StringMatch uri) {
        this.uri = uri;
    }

    public StringMatch getHost() {
        return host;
    }

    public void setHost(StringMatch host) {
        this.host = host;
    }

    public StringMatch getPort() {
        return port;
    }

    public void setPort(StringMatch port) {
        this.port = port;
    }

    public HTTPMethod getHttpMethod() {
        return httpMethod;
    }

    public void setHttpMethod(HTTPMethod httpMethod) {
        this.httpMethod = httpMethod;
    }

    /**
     * Returns the stored array itself, or null when no setter call has supplied one.
     */
    public HTTPParameterMatchData[] getParameters() {
        return parameters;
    }

    public void setParameters(HTTPParameterMatchData[] parameters) {
        // Stores the caller's array reference without copying; the same holds for the headers,
        // cookies, rule property and XPath arrays.
        this.parameters = parameters;
    }

    public HTTPParameterMatchData[] getHeaders() {
        return headers;
    }

    public void setHeaders(HTTPParameterMatchData[] headers) {
        this.headers = headers;
    }

    public CookieMatchData[] getCookies() {
        return cookies;
    }

    public void setCookies(CookieMatchData[] cookies) {
        this.cookies = cookies;
    }

    public NameValuePair[] getRuleProperties() {
        return ruleProperties;
    }

    public void setRuleProperties(NameValuePair[] ruleProperties) {
        this.ruleProperties = ruleProperties;
    }

    public XPathExpressionConfig[] getXpathExpressionConfig() {
        return xpathExpressionConfig;
    }

    public void setXpathExpressionConfig(XPathExpressionConfig[] xpathExpressionConfig) {
        this.xpathExpressionConfig = xpathExpressionConfig;
    }

    public XMLJavaBindingConfig getXmlJavaBindingConfig() {
        return xmlJavaBindingConfig;
    }

    public void setXmlJavaBindingConfig(XMLJavaBindingConfig xmlJavaBindingConfig) {
        this.xmlJavaBindingConfig = xmlJavaBindingConfig;
    }

    public MethodTransactionSplitConfig getMethodSplitConfig() {
        return methodSplitConfig;
    }

    public void setMethodSplitConfig(MethodTransactionSplitConfig methodSplitConfig) {
        this.methodSplitConfig = methodSplitConfig;
    }
}
