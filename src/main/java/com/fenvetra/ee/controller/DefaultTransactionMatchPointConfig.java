/*
 * Builds the controller's default business-transaction detection settings, keyed by entry point
 * type. A static initializer fills two lookup tables: the naming scheme enum values allowed for
 * each entry point type, and the default naming config for each type. Both are wrapped read-only
 * before they are published. getDefaultTransactionMatchPointConfigs walks every entry point type
 * and, for each one relevant to the given agent type, builds a match point config from those
 * tables plus a fixed set of exclude rules. getDefaultPOJORules separately returns custom POJO
 * definitions for common job schedulers, all created disabled.
 */
package com.fenvetra.ee.controller;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.DiscoveryResolution;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointTypeHelper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ExcludeRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchPointDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.binary.remoting.BinaryRemotingNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.asp.ASPDotNetMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.asp.ASPDotNetNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.jms.DotNetJMSNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.poco.POCONamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.remoting.DotNetRemotingNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.wcf.WCFNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.webservices.ASPDotNetWebServiceNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ejb.EJBNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.JMSNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.mvc.PHPMVCNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJONamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.spring.beans.SpringBeanNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.struts.StrutsActionNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.webservices.WebServiceNamingSchemeType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static state and static methods, so callers use the class name directly. The two maps
 * are built once when the class loads, and every caller then shares them.
 */
public class DefaultTransactionMatchPointConfig {

    /**
     * For each entry point type, the list of naming scheme constants it accepts. Each value list
     * is a fixed-size Arrays.asList view over the enum's values() array, so add and remove on a
     * list throw.
     */
    private static final Map<TransactionEntryPointType, List<? extends Enum>> entryTypeVsNamingTypes;
    /**
     * For each entry point type, the naming config new match points start with. A type missing
     * from this map gets a null naming config from getDefaultTransactionMatchPointConfigs.
     */
    private static final Map<TransactionEntryPointType, DiscoveryNamingConfig> entryTypeVsDefaultNamingScheme;

    static {
        // Both maps are filled as local temporaries and assigned to the final fields only at the
        // end. Other code therefore only ever sees the complete, wrapped tables.
        Map<TransactionEntryPointType, DiscoveryNamingConfig> tmpEntryTypeVsDefaultNamingScheme = new HashMap<TransactionEntryPointType, DiscoveryNamingConfig>();
        Map<TransactionEntryPointType, List<? extends Enum>> tmpEntryTypeVsNamingTypes = new HashMap<TransactionEntryPointType, List<? extends Enum>>();

        tmpEntryTypeVsNamingTypes.put(TransactionEntryPointType.EJB, Arrays.asList(EJBNamingSchemeType.values()));
        // Each default names its scheme by the enum constant's name() string, not the constant
        // itself. This string must stay equal to a constant in the matching list just above it.
        tmpEntryTypeVsDefaultNamingScheme.put(TransactionEntryPointType.EJB, new DiscoveryNamingConfig(EJBNamingSchemeType.EJB_NAME_AND_METHOD_NAME.name()));

        tmpEntryTypeVsNamingTypes.put(TransactionEntryPointType.JMS, Arrays.asList(JMSNamingSchemeType.values()));
        tmpEntryTypeVsDefaultNamingScheme.put(TransactionEntryPointType.JMS, new DiscoveryNamingConfig(JMSNamingSchemeType.DESTINATION_NAME.name()));

        tmpEntryTypeVsNamingTypes.put(TransactionEntryPointType.POJO, Arrays.asList(POJONamingSchemeType.values()));
        // POJO uses the fully qualified class name by default, while the .NET POCO and remoting
        // types below use the simple class name plus method name.
        tmpEntryTypeVsDefaultNamingScheme.put(TransactionEntryPointType.POJO, new DiscoveryNamingConfig(POJONamingSchemeType.FULLY_QUALIFIED_CLASS_NAME.name()));

        tmpEntryTypeVsNamingTypes.put(TransactionEntryPointType.SERVLET, Arrays.asList(ServletNamingSchemeType.values()));
        //Servlet BTs are named by the first 2 URI segments
        tmpEntryTypeVsDefaultNamingScheme.put(TransactionEntryPointType.SERVLET, new DiscoveryNamingConfig(ServletNamingSchemeType.URI.name(), new NameValuePair("uri-length", "first-n-segments"), new NameValuePair("segment-length", "2")));

        tmpEntryTypeVsNamingTypes.put(TransactionEntryPointType.SPRING_BEAN, Arrays.asList(SpringBeanNamingSchemeType.values()));
        tmpEntryTypeVsDefaultNamingScheme.put(TransactionEntryPointType.SPRING_BEAN, new DiscoveryNamingConfig(SpringBeanNamingSchemeType.BEAN_ID_AND_METHOD_NAME.name()));

        tmpEntryTypeVsNamingTypes.put(TransactionEntryPointType.STRUTS_ACTION, Arrays.asList(StrutsActionNamingSchemeType.values()));
        tmpEntryTypeVsDefaultNamingScheme.put(TransactionEntryPointType.STRUTS_ACTION, new DiscoveryNamingConfig(StrutsActionNamingSchemeType.ACTION_NAME_AND_METHOD_NAME.name()));

        tmpEntryTypeVsNamingTypes.put(TransactionEntryPointType.WEB_SERVICE, Arrays.asList(WebServiceNamingSchemeType.values()));
        tmpEntryTypeVsDefaultNamingScheme.put(TransactionEntryPointType.WEB_SERVICE, new DiscoveryNamingConfig(WebServiceNamingSchemeType.SERVICE_NAME_AND_OPERATION_NAME.name()));

        //ASP.NET naming scheme, by URI segments
        tmpEntryTypeVsNamingTypes.put(TransactionEntryPointType.ASP_DOTNET, Arrays.asList(ASPDotNetNamingSchemeType.values()));
        // Uses the same two URI parameters as SERVLET. Each put still constructs its own
        // DiscoveryNamingConfig and NameValuePair objects, so the entries share no instances.
        tmpEntryTypeVsDefaultNamingScheme.put(TransactionEntryPointType.ASP_DOTNET, new DiscoveryNamingConfig(ASPDotNetNamingSchemeType.URI.name(), new NameValuePair("uri-length", "first-n-segments"), new NameValuePair("segment-length", "2")));

        tmpEntryTypeVsNamingTypes.put(TransactionEntryPointType.DOTNET_REMOTING, Arrays.asList(DotNetRemotingNamingSchemeType.values()));
        tmpEntryTypeVsDefaultNamingScheme.put(TransactionEntryPointType.DOTNET_REMOTING, new DiscoveryNamingConfig(DotNetRemotingNamingSchemeType.SIMPLE_CLASS_NAME_AND_METHOD_NAME.name()));

        //ASP.NET Web Service naming scheme
        tmpEntryTypeVsNamingTypes.put(TransactionEntryPointType.ASP_DOTNET_WEB_SERVICE, Arrays.asList(ASPDotNetWebServiceNamingSchemeType.values()));
        tmpEntryTypeVsDefaultNamingScheme.put(TransactionEntryPointType.ASP_DOTNET_WEB_SERVICE, new DiscoveryNamingConfig(ASPDotNetWebServiceNamingSchemeType.SERVICE_NAME_AND_OPERATION_NAME.name()));

        //WCF naming schemes
        tmpEntryTypeVsNamingTypes.put(TransactionEntryPointType.WCF, Arrays.asList(WCFNamingSchemeType.values()));
        tmpEntryTypeVsDefaultNamingScheme.put(TransactionEntryPointType.WCF, new DiscoveryNamingConfig(WCFNamingSchemeType.SERVICE_NAME_AND_OPERATION_NAME.name()));

        //Dot Net JMS naming scheme
        tmpEntryTypeVsNamingTypes.put(TransactionEntryPointType.DOTNET_JMS, Arrays.asList(DotNetJMSNamingSchemeType.values()));
        tmpEntryTypeVsDefaultNamingScheme.put(TransactionEntryPointType.DOTNET_JMS, new DiscoveryNamingConfig(DotNetJMSNamingSchemeType.DESTINATION_NAME.name()));

        //POCO naming scheme
        tmpEntryTypeVsNamingTypes.put(TransactionEntryPointType.POCO, Arrays.asList(POCONamingSchemeType.values()));
        tmpEntryTypeVsDefaultNamingScheme.put(TransactionEntryPointType.POCO, new DiscoveryNamingConfig(POCONamingSchemeType.SIMPLE_CLASS_NAME_AND_METHOD_NAME.name()));

        tmpEntryTypeVsNamingTypes.put(TransactionEntryPointType.PHP_MVC, Arrays.asList(PHPMVCNamingSchemeType.values()));
        tmpEntryTypeVsDefaultNamingScheme.put(TransactionEntryPointType.PHP_MVC, new DiscoveryNamingConfig(PHPMVCNamingSchemeType.ACTION_CLASS_NAME_AND_METHOD_NAME.name()));

        // PHP web entry points reuse the servlet naming enum rather than a PHP-specific one, so
        // they accept exactly the servlet naming choices.
        tmpEntryTypeVsNamingTypes.put(TransactionEntryPointType.PHP_WEB, Arrays.asList(ServletNamingSchemeType.values()));
        // Same first-two-URI-segments default as SERVLET, built as a separate
        // DiscoveryNamingConfig instance.
        tmpEntryTypeVsDefaultNamingScheme.put(TransactionEntryPointType.PHP_WEB, new DiscoveryNamingConfig(ServletNamingSchemeType.URI.name(), new NameValuePair("uri-length", "first-n-segments"), new NameValuePair("segment-length", "2")));

        tmpEntryTypeVsNamingTypes.put(TransactionEntryPointType.SPRING_BEAN, Arrays.asList(SpringBeanNamingSchemeType.values()));
        tmpEntryTypeVsDefaultNamingScheme.put(TransactionEntryPointType.SPRING_BEAN, new DiscoveryNamingConfig(SpringBeanNamingSchemeType.BEAN_ID_AND_METHOD_NAME.name()));

        tmpEntryTypeVsNamingTypes.put(TransactionEntryPointType.STRUTS_ACTION, Arrays.asList(StrutsActionNamingSchemeType.values()));
        tmpEntryTypeVsDefaultNamingScheme.put(TransactionEntryPointType.STRUTS_ACTION, new DiscoveryNamingConfig(StrutsActionNamingSchemeType.ACTION_NAME_AND_METHOD_NAME.name()));

        tmpEntryTypeVsNamingTypes.put(TransactionEntryPointType.BINARY_REMOTING, Arrays.asList(BinaryRemotingNamingSchemeType.values()));
        tmpEntryTypeVsDefaultNamingScheme.put(TransactionEntryPointType.BINARY_REMOTING, new DiscoveryNamingConfig(BinaryRemotingNamingSchemeType.SIMPLE_CLASS_NAME_AND_METHOD_NAME.name()));

        // Wrapping makes put, remove and clear on the published maps throw
        // UnsupportedOperationException. The values stored inside are the same objects that were
        // put, not copies.
        entryTypeVsNamingTypes = Collections.unmodifiableMap(tmpEntryTypeVsNamingTypes);
        entryTypeVsDefaultNamingScheme = Collections.unmodifiableMap(tmpEntryTypeVsDefaultNamingScheme);
    }

    /**
     * Returns the shared read-only map from the static block. Callers cannot change its entries,
     * and every call returns the same map.
     */
    public static Map<TransactionEntryPointType, List<? extends Enum>> getEntryTypeVsNamingTypes() {
        return entryTypeVsNamingTypes;
    }

    /**
     * Returns the shared read-only default naming map. The DiscoveryNamingConfig values it holds
     * are the same instances that getDefaultTransactionMatchPointConfigs attaches to every config
     * it builds.
     */
    public static Map<TransactionEntryPointType, DiscoveryNamingConfig> getEntryTypeVsDefaultNamingScheme() {
        return entryTypeVsDefaultNamingScheme;
    }

    /**
     * Builds a fresh list holding one enabled match point config for each entry point type whose
     * relevant agent runtimes include agentType. The list is never null: if no type matches, it
     * comes back empty. All configs in the list share the same attachedEntity reference.
     */
    public static List<TransactionMatchPointConfig> getDefaultTransactionMatchPointConfigs(AgentType agentType, EntityDefinition attachedEntity) {
        List<TransactionMatchPointConfig> subConfigs = new ArrayList<TransactionMatchPointConfig>();
        // Iterates in the enum's declaration order, so the returned list keeps that order, minus
        // any types that are skipped.
        for (TransactionEntryPointType type : TransactionEntryPointType.values()) {
            // The helper decides which agent runtimes each entry point type applies to. A type is
            // skipped entirely when agentType is not in its set.
            Set<AgentType> agentRuntimes = TransactionEntryPointTypeHelper.getRelevantAgentRuntimes(type);
            if (agentRuntimes.contains(agentType)) {
                TransactionMatchPointConfig subConfig = new TransactionMatchPointConfig();
                MatchPointDiscoveryConfig discoveryConfig = new MatchPointDiscoveryConfig();
                // Auto-discovery on or off comes from the helper for each type. The sub-config
                // itself is still enabled below even when discovery is off.
                discoveryConfig.setEnabled(TransactionEntryPointTypeHelper.isAutoDiscoveryEnabled(type));
                // Gets a new exclude array on every call. Only SERVLET and ASP_DOTNET get
                // non-empty arrays; every other type gets an empty one.
                discoveryConfig.setExcludes(getDefaultExcludes(type));
                // Looks the default up in the static map without copying it, so every config built
                // for this type shares one DiscoveryNamingConfig object. Mutating it through one
                // config changes the default for all of them. A type with no map entry gets null
                // here.
                DiscoveryNamingConfig namingSchemeForType = getEntryTypeVsDefaultNamingScheme().get(type);
                discoveryConfig.setNamingConfig(namingSchemeForType);
                // Every default config resolves discovery at the first entry point, whatever its
                // type.
                discoveryConfig.setDiscoveryResolution(DiscoveryResolution.FIRST_ENTRY_POINT);

                subConfig.setAttachedEntity(attachedEntity);
                subConfig.setAgentType(agentType);
                subConfig.setEnabled(true);
                subConfig.setEntryPointType(type);
                // The config name is the enum constant's name, for example "SERVLET" for
                // TransactionEntryPointType.SERVLET, so names are unique within one returned list.
                subConfig.setName(type.name());
                subConfig.setDiscoveryConfig(discoveryConfig);

                subConfigs.add(subConfig);
            }
        }
        return subConfigs;
    }

    /**
     * Returns the built-in exclude rules for one entry point type. The result is always a newly
     * built array and never null, so callers may keep or change it. Each rule pairs a display name
     * with a match rule on the handler's class name. A null argument would make the enum switch
     * throw NullPointerException.
     */
    private static ExcludeRule[] getDefaultExcludes(TransactionEntryPointType entryPointType) {
        Collection<ExcludeRule> rules = new ArrayList<ExcludeRule>();
        switch (entryPointType) {
            // Builds fourteen servlet exclusions, rule through rule13, all added to the same
            // collection. Every one matches on the servlet class name.
            case SERVLET: {
                //Axis servlet
                ExcludeRule rule = new ExcludeRule();
                rule.setName("Apache Axis Servlet");
                ServletMatchRule matchRule = new ServletMatchRule();
                // EQUALS requires the exact class name. A subclass of this servlet under a
                // different name would not be caught by this rule.
                StringMatch classMatch = new StringMatch(StringMatchType.EQUALS, "org.apache.axis.transport.http.AxisServlet");
                matchRule.setClassName(classMatch);
                rule.setMatchPointRule(matchRule);
                rules.add(rule);
                //Axis 2 servlet
                ExcludeRule rule1 = new ExcludeRule();
                rule1.setName("Apache Axis2 Servlet");
                ServletMatchRule matchRule1 = new ServletMatchRule();
                StringMatch classMatch1 = new StringMatch(StringMatchType.EQUALS, "org.apache.axis2.transport.http.AxisServlet");
                matchRule1.setClassName(classMatch1);
                rule1.setMatchPointRule(matchRule1);
                rules.add(rule1);
                //Axis 2 admin servlet
                ExcludeRule rule2 = new ExcludeRule();
                rule2.setName("Apache Axis2 Admin Servlet");
                ServletMatchRule matchRule2 = new ServletMatchRule();
                StringMatch classMatch2 = new StringMatch(StringMatchType.EQUALS, "org.apache.axis2.transport.http.AxisAdminServlet");
                matchRule2.setClassName(classMatch2);
                rule2.setMatchPointRule(matchRule2);
                rules.add(rule2);
                //struts
                ExcludeRule rule3 = new ExcludeRule();
                rule3.setName("Struts Action Servlet");
                ServletMatchRule matchRule3 = new ServletMatchRule();
                StringMatch classMatch3 = new StringMatch(StringMatchType.EQUALS, "org.apache.struts.action.ActionServlet");
                matchRule3.setClassName(classMatch3);
                rule3.setMatchPointRule(matchRule3);
                rules.add(rule3);
                //websphere web-services
                ExcludeRule rule4 = new ExcludeRule();
                rule4.setName("Websphere web-services Servlet");
                ServletMatchRule matchRule4 = new ServletMatchRule();
                StringMatch classMatch4 = new StringMatch(StringMatchType.EQUALS, "com.ibm.ws.webservices.engine.transport.http.WebServicesServlet");
                matchRule4.setClassName(classMatch4);
                rule4.setMatchPointRule(matchRule4);
                rules.add(rule4);
                ExcludeRule rule5 = new ExcludeRule();
                rule5.setName("Websphere web-services axis Servlet");
                ServletMatchRule matchRule5 = new ServletMatchRule();
                StringMatch classMatch5 = new StringMatch(StringMatchType.EQUALS, "com.ibm.ws.websvcs.transport.http.WASAxis2Servlet");
                matchRule5.setClassName(classMatch5);
                rule5.setMatchPointRule(matchRule5);
                rules.add(rule5);
                //Jboss web-services
                ExcludeRule rule6 = new ExcludeRule();
                rule6.setName("JBoss web-services servlet");
                ServletMatchRule matchRule6 = new ServletMatchRule();
                StringMatch classMatch6 = new StringMatch(StringMatchType.EQUALS, "org.jboss.wsf.stack.jbws.EndpointServlet");
                matchRule6.setClassName(classMatch6);
                rule6.setMatchPointRule(matchRule6);
                rules.add(rule6);
                //XFire web-services
                ExcludeRule rule7 = new ExcludeRule();
                rule7.setName("XFire web-services servlet");
                ServletMatchRule matchRule7 = new ServletMatchRule();
                StringMatch classMatch7 = new StringMatch(StringMatchType.EQUALS, "org.codehaus.xfire.transport.http.XFireConfigurableServlet");
                matchRule7.setClassName(classMatch7);
                rule7.setMatchPointRule(matchRule7);
                rules.add(rule7);
                // weblogic jax-rpc
                ExcludeRule rule8 = new ExcludeRule();
                rule8.setName("Weblogic JAX RPC Servlets");
                ServletMatchRule matchRule8 = new ServletMatchRule();
                // The only STARTSWITH rule in this method. It covers any class whose name begins
                // with this package prefix. The trailing dot means a class such as
                // weblogic.wsee.server.servlet.Foo matches, but a name like
                // weblogic.wsee.server.servletx.Foo does not.
                StringMatch classMatch8 = new StringMatch(StringMatchType.STARTSWITH, "weblogic.wsee.server.servlet.");
                matchRule8.setClassName(classMatch8);
                rule8.setMatchPointRule(matchRule8);
                rules.add(rule8);
                //Weblogic JAX-WS: weblogic.wsee.server.servlet is exclude for JAX-RPC, but JAX-WS is different
                ExcludeRule rule9 = new ExcludeRule();
                rule9.setName("Weblogic JAX WS Webservice Servlet");
                ServletMatchRule matchRule9 = new ServletMatchRule();
                // This name does not begin with the JAX-RPC prefix
                // "weblogic.wsee.server.servlet.", so rule8 would not catch it and it needs its
                // own EQUALS rule.
                StringMatch classMatch9 = new StringMatch(StringMatchType.EQUALS, "weblogic.wsee.jaxws.JAXWSServlet");
                matchRule9.setClassName(classMatch9);
                rule9.setMatchPointRule(matchRule9);
                rules.add(rule9);

                ExcludeRule rule10 = new ExcludeRule();
                rule10.setName("Weblogic JAX WS Servlet");
                ServletMatchRule matchRule10 = new ServletMatchRule();
                // A second WebLogic JAX-WS servlet class in the same jaxws package, which the
                // prefix rule above does not cover either.
                StringMatch classMatch10 = new StringMatch(StringMatchType.EQUALS, "weblogic.wsee.jaxws.JAXWSWebAppServlet");
                matchRule10.setClassName(classMatch10);
                rule10.setMatchPointRule(matchRule10);
                rules.add(rule10);
                // jaxws
                ExcludeRule rule11 = new ExcludeRule();
                rule11.setName("JAX WS RI Dispatcher Servlet");
                ServletMatchRule matchRule11 = new ServletMatchRule();
                StringMatch classMatch11 = new StringMatch(StringMatchType.EQUALS, "com.sun.xml.ws.transport.http.servlet.WSServlet");
                matchRule11.setClassName(classMatch11);
                rule11.setMatchPointRule(matchRule11);
                rules.add(rule11);

                ExcludeRule rule12 = new ExcludeRule();
                rule12.setName("Spring WS - dispatching of Web service messages");
                ServletMatchRule matchRule12 = new ServletMatchRule();
                StringMatch classMatch12 = new StringMatch(StringMatchType.EQUALS, "org.springframework.ws.transport.http.MessageDispatcherServlet");
                matchRule12.setClassName(classMatch12);
                rule12.setMatchPointRule(matchRule12);
                rules.add(rule12);

                // Spring MVC
                ExcludeRule rule13 = new ExcludeRule();
                rule13.setName("Spring WS - Base servlet for Spring's web framework");
                ServletMatchRule matchRule13 = new ServletMatchRule();
                // Matches only the exact FrameworkServlet class name. Servlets that extend it
                // under another name are not matched here, because EQUALS compares names, not
                // types.
                StringMatch classMatch13 = new StringMatch(StringMatchType.EQUALS, "org.springframework.web.servlet.FrameworkServlet");
                matchRule13.setClassName(classMatch13);
                rule13.setMatchPointRule(matchRule13);
                rules.add(rule13);

                // Sizing the target array to rules.size() lets toArray fill and return that same
                // array, with no null tail.
                return rules.toArray(new ExcludeRule[rules.size()]);
            }
            // Builds three .NET handler exclusions using ASPDotNetMatchRule instead of
            // ServletMatchRule, but with the same exclude-rule shape.
            case ASP_DOTNET: {
                //Session Handler
                ExcludeRule rule1 = new ExcludeRule();
                rule1.setName("ASP.NET WebService Session Handler");
                ASPDotNetMatchRule matchRule1 = new ASPDotNetMatchRule();
                // The '+' in .NET type names used here separates a nested type from its outer
                // type. It is part of the literal class name being matched, not string
                // concatenation.
                StringMatch classMatch1 = new StringMatch(StringMatchType.EQUALS, "System.Web.Services.Protocols.SyncSessionlessHandler");
                matchRule1.setClassName(classMatch1);
                rule1.setMatchPointRule(matchRule1);
                rules.add(rule1);
                //Script Handler
                ExcludeRule rule2 = new ExcludeRule();
                rule2.setName("ASP.NET WebService Script Handler");
                ASPDotNetMatchRule matchRule2 = new ASPDotNetMatchRule();
                // INLIST takes one string holding four nested handler type names joined by commas.
                // The concatenation must keep exactly one comma between names and none at the end,
                // since the value is a single comma-separated literal.
                StringMatch classMatch2 = new StringMatch(StringMatchType.INLIST, "System.Web.Script.Services.ScriptHandlerFactory+HandlerWrapper,"
                        + "System.Web.Script.Services.ScriptHandlerFactory+HandlerWrapperWithSession,System.Web.Script.Services.ScriptHandlerFactory+AsyncHandlerWrapper,"
                        + "System.Web.Script.Services.ScriptHandlerFactory+AsyncHandlerWrapperWithSession");
                matchRule2.setClassName(classMatch2);
                rule2.setMatchPointRule(matchRule2);
                rules.add(rule2);
                //WCF Activation Handler
                ExcludeRule rule3 = new ExcludeRule();
                rule3.setName("ASP.NET WCF Activation Handler");
                ASPDotNetMatchRule matchRule3 = new ASPDotNetMatchRule();
                StringMatch classMatch3 = new StringMatch(StringMatchType.EQUALS, "System.ServiceModel.Activation.HttpHandler");
                matchRule3.setClassName(classMatch3);
                rule3.setMatchPointRule(matchRule3);
                rules.add(rule3);

                // Returns before reaching the shared fallback, so ASP.NET types never receive the
                // empty array.
                return rules.toArray(new ExcludeRule[rules.size()]);
            }
        }
        // Reached by every entry point type without a case above, because the switch has no
        // default. Returning an empty array rather than null lets setExcludes always receive an
        // array.
        return new ExcludeRule[0];
    }

    /**
     * Wraps each scheduler rule in a CustomMatchPointDefinition for the POJO entry point type. The
     * definition is named after the rule's display name and holds the rule object itself. The
     * result is a new HashSet, so its iteration order is not the order the rules were built in.
     */
    public static Set<CustomMatchPointDefinition> getDefaultPOJORules() {
        Set<CustomMatchPointDefinition> mpdSet = new HashSet<CustomMatchPointDefinition>();
        for (POJOMatchRule rule : getSchedulerRules()) {
            CustomMatchPointDefinition def = new CustomMatchPointDefinition();
            // Display names are "Quartz", "JavaTimer", "Cron4J" and "JCronTab", one per
            // definition.
            def.setName(rule.getDisplayName());
            def.setMatchPointRule(rule);
            def.setEntryPointType(TransactionEntryPointType.POJO);
            mpdSet.add(def);
        }
        return mpdSet;
    }

    /**
     * Creates four scheduler match rules, each marked as a background task and each disabled by
     * the shared enabled flag. They differ in how the class is matched, and in which class and
     * method they match.
     */
    private static List<POJOMatchRule> getSchedulerRules() {
        //Background task rules for common schedulers, disabled by default
        List<POJOMatchRule> rules = new ArrayList<POJOMatchRule>();
        // One local flag feeds setEnabled on all four rules. Changing it here turns every
        // scheduler rule on or off together.
        boolean enabled = false;
        /*
         * Quartz
         */
        POJOMatchRule pojoRule = new POJOMatchRule();
        pojoRule.setBackgroundTask(true);
        pojoRule.setEnabled(enabled);
        //Match rule for implementors of org.quartz.Job
        pojoRule.setMatchClassType(POJOMatchType.IMPLEMENTS_INTERFACE);
        pojoRule.setClassMatch(new StringMatch(StringMatchType.EQUALS, "org.quartz.Job"));
        pojoRule.setDisplayName("Quartz");
        // The method match is an array holding a single exact-name StringMatch, so only methods
        // named exactly "execute" are matched.
        pojoRule.setMethodMatch(new StringMatch[]{new StringMatch(StringMatchType.EQUALS, "execute")});
        // Quartz, JavaTimer and Cron4J all use split operation type 4 and set no split operation
        // string. Only the JCronTab rule below sets both.
        pojoRule.setSplitOperationType(4);
        rules.add(pojoRule);
        /*
         * Java.util.Timer: Add match rule for sub-classes of java.util.TimerTask
         */
        POJOMatchRule pojoRule1 = new POJOMatchRule();
        pojoRule1.setBackgroundTask(true);
        pojoRule1.setEnabled(enabled);
        // INHERITS_FROM_CLASS targets subclasses of java.util.TimerTask, whose work method is
        // "run", as set below.
        pojoRule1.setMatchClassType(POJOMatchType.INHERITS_FROM_CLASS);
        pojoRule1.setClassMatch(new StringMatch(StringMatchType.EQUALS, "java.util.TimerTask"));
        pojoRule1.setDisplayName("JavaTimer");
        pojoRule1.setMethodMatch(new StringMatch[]{new StringMatch(StringMatchType.EQUALS, "run")});
        pojoRule1.setSplitOperationType(4);
        rules.add(pojoRule1);
        /*
         * Cron4J: Add match rule for sub-classes of it.sauronsoftware.cron4j.Task
         */
        POJOMatchRule pojoRule2 = new POJOMatchRule();
        pojoRule2.setBackgroundTask(true);
        pojoRule2.setEnabled(enabled);
        pojoRule2.setMatchClassType(POJOMatchType.INHERITS_FROM_CLASS);
        // Also INHERITS_FROM_CLASS, but the method matched for Cron4J tasks is "execute" rather
        // than "run".
        pojoRule2.setClassMatch(new StringMatch(StringMatchType.EQUALS, "it.sauronsoftware.cron4j.Task"));
        pojoRule2.setDisplayName("Cron4J");
        pojoRule2.setMethodMatch(new StringMatch[]{new StringMatch(StringMatchType.EQUALS, "execute")});
        pojoRule2.setSplitOperationType(4);
        rules.add(pojoRule2);
        /*
         * JCronTab: Add match rule for org.jcrontab.CronTask. In this 
         * case split on strClassName
         */
        POJOMatchRule pojoRule3 = new POJOMatchRule();
        pojoRule3.setBackgroundTask(true);
        pojoRule3.setEnabled(enabled);
        // MATCHES_CLASS matches this exact class rather than implementors or subclasses, unlike
        // the three rules above.
        pojoRule3.setMatchClassType(POJOMatchType.MATCHES_CLASS);
        pojoRule3.setClassMatch(new StringMatch(StringMatchType.EQUALS, "org.jcrontab.CronTask"));
        pojoRule3.setDisplayName("JCronTab");
        pojoRule3.setMethodMatch(new StringMatch[]{new StringMatch(StringMatchType.EQUALS, "runTask")});
        // The split operation names the value "strClassName", paired with split operation type 2.
        // This differs from the type 4 used by the other three rules.
        pojoRule3.setSplitOperation("strClassName");
        pojoRule3.setSplitOperationType(2);
        rules.add(pojoRule3);
        // Returns a new list on every call, in build order: Quartz, JavaTimer, Cron4J, JCronTab.
        return rules;
    }
}
