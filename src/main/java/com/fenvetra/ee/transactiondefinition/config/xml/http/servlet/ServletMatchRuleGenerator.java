/*
 * Turns a ServletMatchRule into XML under a servlet-rule element. toXML is inherited from
 * AMatchRuleGenerator, and this class supplies the tag name and fills the rule element through
 * addMatchRuleDetail. Each optional field of the rule is written only when it is non-null, in a
 * fixed order. Parameters, headers and cookies are built as detached elements by helper methods
 * and then appended by addMatchRuleDetail. main serializes a sample rule, reads it back with
 * ServletMatchRuleParser, serializes it again and prints whether the two strings are equal.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.http.servlet;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodTransactionSplitConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.XPathExpressionConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.CookieMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.HTTPParameterMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ParameterMatchTypeHelper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.transactiondefinition.config.xml.AMatchRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.ParserUtil;
import com.fenvetra.ee.util.enums.EnumHelper;
import com.fenvetra.ee.util.xml.XMLWriter;

import java.util.HashMap;
import java.util.Map;

public class ServletMatchRuleGenerator extends AMatchRuleGenerator {

 

	/**
	 * The tag name used for the element that holds one servlet rule.
	 */
	@Override
	public String getMatchRuleTagName() {
		return ServletEntryPointTagNames.SERVLET_RULE;
	}

	@Override
	protected Element addMatchRuleDetail(XMLWriter writer,
			Element servletRuleElement, IMatchPointRule rule)
			throws ParserConfigurationException {
		
		// Only ServletMatchRule is accepted, and any other IMatchPointRule type fails this cast
		// with a ClassCastException.
		ServletMatchRule servletRule = (ServletMatchRule) rule;
		// Each scalar field is turned into attributes by ParserUtil.getAttributesFor and added as
		// a child node only when it is set. An absent field leaves no element at all rather than
		// an empty one.
		if (servletRule.getClassName() != null) {
			writer.addTextNode(servletRuleElement,
					"class-name",
					ParserUtil.getAttributesFor(servletRule.getClassName()));
		}
		
		if (servletRule.getServletName() != null) {
			writer.addTextNode(servletRuleElement, ServletEntryPointTagNames.SERVLET_NAME, ParserUtil.getAttributesFor(servletRule.getServletName()));
		} 
		
		if (servletRule.getUri() != null) {
			writer.addTextNode(servletRuleElement, ServletEntryPointTagNames.URI, ParserUtil.getAttributesFor(servletRule.getUri()));
		}
		if (servletRule.getHost() != null) {
			writer.addTextNode(servletRuleElement, ServletEntryPointTagNames.HOST_NAME, ParserUtil.getAttributesFor(servletRule.getHost()));
		}
		if (servletRule.getPort() != null) {
			writer.addTextNode(servletRuleElement, ServletEntryPointTagNames.PORT, ParserUtil.getAttributesFor(servletRule.getPort()));
		}
		// The HTTP method is passed through EnumHelper.getName rather than
		// ParserUtil.getAttributesFor, so it is written as a plain string node.
		if (servletRule.getHttpMethod() != null) {
			writer.addTextNode(servletRuleElement, ServletEntryPointTagNames.HTTP_METHOD,
				EnumHelper.getName(servletRule.getHttpMethod(), servletRule.getHttpMethod()));
		}
		
		// The helpers return detached elements, and each must be appended here or it would be
		// dropped. A non-null empty array still yields an empty container element.
		if (servletRule.getParameters() != null) {
			Element paramsEle = getParametersElement(servletRule.getParameters(), writer);
			servletRuleElement.appendChild(paramsEle);
		}
		if (servletRule.getHeaders() != null) {
			Element headersEle = getHeadersElement(servletRule.getHeaders(),  writer);
			servletRuleElement.appendChild(headersEle) ;
		}
		if (servletRule.getCookies() != null) {
			Element cookiesElement = getCookiesElement(servletRule.getCookies(), writer);
			servletRuleElement.appendChild(cookiesElement) ;
		}
		
		// Each name and value pair becomes one property node carrying name and value attributes.
		// An empty list leaves an empty properties element.
		if (servletRule.getRuleProperties() != null) {
			Element propsElement = writer.createElement("properties");
			servletRuleElement.appendChild(propsElement);
			
			for (NameValuePair pair : servletRule.getRuleProperties()) {
				Map<String, String> attribs = new HashMap<String, String>();
				attribs.put("name", pair.getName());
				attribs.put("value", pair.getValue());
				
				writer.addTextNode(propsElement, "property", attribs);
			}
		}
		
		if(servletRule.getXpathExpressionConfig() != null){
			Element xPathConfigElement = writer.createElement("x-path-config");
			servletRuleElement.appendChild(xPathConfigElement);
			
			// The optional flag is written as the string true or false through String.valueOf.
			for(XPathExpressionConfig xpathConfig : servletRule.getXpathExpressionConfig()){
				Map<String, String> xpathElementAttributes = new HashMap<String, String>();
				xpathElementAttributes.put("value", xpathConfig.getExpression());
				xpathElementAttributes.put("optional", String.valueOf(xpathConfig.isOptional()));
				writer.addTextNode(xPathConfigElement, "x-path-expression", xpathElementAttributes);
			}
			
		}
		
		if(servletRule.getXmlJavaBindingConfig() != null){
			Element bindingConfigElement = writer.createElement("xml-java-binding-config");
			servletRuleElement.appendChild(bindingConfigElement);
			writer.addTextNode(bindingConfigElement, "binding-class-name", servletRule.getXmlJavaBindingConfig().getBindingClassName());
			
			// The chained getters are looped over without a null check, so they must be set
			// whenever a binding config is present. Each getter becomes one binding-class-getter
			// node, in list order.
			for(String getterName: servletRule.getXmlJavaBindingConfig().getChainedGetter()){
				writer.addTextNode(bindingConfigElement, "binding-class-getter", getterName);
			}
		}
		// The method split config is written as generic-method-config, holding the class name,
		// followed by a method-config element with the method details.
		if(servletRule.getMethodSplitConfig() != null){

			Element methodSplitConfigElement = writer.createElement("generic-method-config");
			servletRuleElement.appendChild(methodSplitConfigElement);

			//Set class name
			writer.addTextNode(methodSplitConfigElement, "class-name", servletRule.getMethodSplitConfig().getClassName());

			//Set method name and return type
			Element methodConfigElement = writer.createElement("method-config");
			methodSplitConfigElement.appendChild(methodConfigElement);
			writer.addTextNode(methodConfigElement, "name", servletRule.getMethodSplitConfig().getMethodName()); 
			// A return-type split is marked only by a return-type="true" attribute. Otherwise the
			// argument position is written as text, for example argumentLength 5 and argumentIndex
			// 2 give param-length 5 and param-index 2.
			if(servletRule.getMethodSplitConfig().isReturnType()){
				methodConfigElement.setAttribute("return-type", Boolean.TRUE.toString()); 
			} else {
				writer.addTextNode(methodConfigElement, "name", servletRule.getMethodSplitConfig().getMethodName());
				writer.addTextNode(methodConfigElement, "param-length", String.valueOf(servletRule.getMethodSplitConfig().getArgumentLength()));
				writer.addTextNode(methodConfigElement, "param-index", String.valueOf(servletRule.getMethodSplitConfig().getArgumentIndex()));
			}
				
			// The getter array may be null, and then nothing is written. Otherwise each getter is
			// added as a param-getter under method-config after the other children, so the getters
			// in main produce two nodes, getabcd then getbce.
			String[] getters = servletRule.getMethodSplitConfig().getRecursiveGetter();
			if(getters != null ){
				for(String getter: getters){
					writer.addTextNode(methodConfigElement, "param-getter", getter);
				}
			}
			
			
			
		}
		// The element passed in is filled in place and returned as it is.
		return servletRuleElement;
	}
	
	
	
	/**
	 * Builds one parameter element per entry, with a match-type attribute from
	 * ParameterMatchTypeHelper, a name node and, when set, a value node. The array must be
	 * non-null, because the caller checks it before calling.
	 */
	protected Element getParametersElement (HTTPParameterMatchData[] paramMatchData, XMLWriter writer) throws ParserConfigurationException {
		Element parametersElement = writer.createElement(ServletEntryPointTagNames.PARAMETERS);
		
		for (HTTPParameterMatchData parameter : paramMatchData) {
			Element paramElement = writer.createElement(ServletEntryPointTagNames.PARAMETER);
			paramElement.setAttribute("match-type", ParameterMatchTypeHelper.getStringValue(parameter.getMatchType()));
			writer.addTextNode(paramElement, "name", ParserUtil.getAttributesFor(parameter.getName()));
			if (parameter.getValue() != null) {
				writer.addTextNode(paramElement, "value", ParserUtil.getAttributesFor(parameter.getValue()));
			}
			parametersElement.appendChild(paramElement);
		}
				
		return parametersElement;
	}
	
	/**
	 * Same structure as getParametersElement, but under headers and header elements, so a change
	 * to one of them likely belongs in both.
	 */
	protected Element getHeadersElement (HTTPParameterMatchData[] paramMatchData, XMLWriter writer) throws ParserConfigurationException {
		Element headersElement = writer.createElement(ServletEntryPointTagNames.HEADERS);
		
		for (HTTPParameterMatchData parameter : paramMatchData) {
			Element paramElement = writer.createElement(ServletEntryPointTagNames.HEADER);
			paramElement.setAttribute("match-type", ParameterMatchTypeHelper.getStringValue(parameter.getMatchType()));
			writer.addTextNode(paramElement, "name", ParserUtil.getAttributesFor(parameter.getName()));
			if (parameter.getValue() != null) {
				writer.addTextNode(paramElement, "value", ParserUtil.getAttributesFor(parameter.getValue()));
			}
			headersElement.appendChild(paramElement);
		}
				
		return headersElement;
	}
	
	
	/**
	 * Cookies follow the parameter structure and also take an optional path node after the value.
	 * A null value or a null path is simply skipped.
	 */
	protected Element getCookiesElement (CookieMatchData[] cookieMatchData, XMLWriter writer) throws ParserConfigurationException {
		Element cookiesElement = writer.createElement(ServletEntryPointTagNames.COOKIES);
		
		for (CookieMatchData cookie : cookieMatchData) {
			Element cookieElement = writer.createElement(ServletEntryPointTagNames.COOKIE);
			cookieElement.setAttribute("match-type", ParameterMatchTypeHelper.getStringValue(cookie.getMatchType()));
			writer.addTextNode(cookieElement, "name", ParserUtil.getAttributesFor( cookie.getName()));
			
			if (cookie.getValue() != null) {
				writer.addTextNode(cookieElement, "value", ParserUtil.getAttributesFor(cookie.getValue()));
			}
			if (cookie.getPath() != null) {
				writer.addTextNode(cookieElement, ServletEntryPointTagNames.PATH, ParserUtil.getAttributesFor(cookie.getPath()));
			}
			cookiesElement.appendChild(cookieElement);
		}
		
		return cookiesElement;
	}
	
	
	/**
	 * Round-trip check on a rule that carries only a method split config, so among the fields
	 * handled here only generic-method-config is written. The XML is parsed back, serialized
	 * again, and the two string forms are compared directly, so any difference in text or order
	 * shows as false.
	 */
	public static void main (String[] args) throws ParserConfigurationException {
		ServletMatchRule rule = new ServletMatchRule();
		
		MethodTransactionSplitConfig splitConfig = new MethodTransactionSplitConfig();
		splitConfig.setClassName("com.foo.ClassName");
		splitConfig.setMethodName("methodName");
		splitConfig.setArgumentIndex(2);
		splitConfig.setArgumentLength(5);
		splitConfig.setRecursiveGetter(new String[]{"getabcd","getbce"});
		
		rule.setMethodSplitConfig(splitConfig);
		
		Element el = new ServletMatchRuleGenerator().toXML(rule);
		System.out.println("Reprs ->"+XMLWriter.safeGetStringRepresentationForElement(el) );
		ServletMatchRule readFrom =  (ServletMatchRule) new ServletMatchRuleParser().parseMatchRule(el);
		Element toEl = new ServletMatchRuleGenerator().toXML(readFrom);
		
		System.out.println("Reprs1 ->"+XMLWriter.safeGetStringRepresentationForElement(toEl) );
		System.out.println("Equals ->"+XMLWriter.safeGetStringRepresentationForElement(el).equals(XMLWriter.safeGetStringRepresentationForElement(toEl)));			
	}
}
