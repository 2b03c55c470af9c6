/*
 * Drives every match-rule family through BTRuleConverter's write, read and write-again cycle. Each
 * test fills one rule per entry point type with the optional fields of its family. roundTrip then
 * checks that the read rule has the same class and writes identical XML. Subclasses share a test
 * with their base family (ASP.NET and PHP rules with servlets, POCO and remoting rules with POJOs,
 * WCF with web services) because they use the base setters but are written under a different entry
 * point type. Each test also reads a field or two from the parsed object, since a field the writer
 * never emits would give equal XML on both writes.
 */
package com.fenvetra.ee.transactiondefinition.config.xml;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodTransactionSplitConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.XMLJavaBindingConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.XPathExpressionConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.binary.remoting.BinaryRemotingMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.asp.ASPDotNetMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.jms.DotNetMessageMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.poco.POCOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.remoting.DotNetRemotingMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.wcf.WCFMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.webservices.ASPDotNetWebServiceMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ejb.EJBMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ejb.EJBType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.CookieMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.HTTPParameterMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ParameterMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageContentMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.mvc.PHPMVCActionMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.normal.PHPNormalMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.SplitConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.spring.beans.SpringBeanMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.struts.StrutsActionMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.webservices.WebServiceMatchRule;
import com.fenvetra.ee.transactiondefinition.config.BTRuleConverter;
import org.junit.Test;

import static com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * Each rule family, written to XML by BTRuleConverter, read back and written again, gives the same XML.
 */
public class MatchRuleRoundTripTest {

    /**
     * Sets enabled and priority on the caller's rule in place, so these common fields are part of
     * every comparison.
     */
    private static IMatchPointRule roundTrip(IMatchPointRule rule, TransactionEntryPointType type) {
        rule.setEnabled(false);
        rule.setPriority(7);
        String xml = BTRuleConverter.getMatchRuleAsXML(rule, type);
        IMatchPointRule read = BTRuleConverter.readFromXML(xml, type);
        // Reading must choose the concrete class from the entry point type: ASP_DOTNET must yield
        // ASPDotNetMatchRule, not the ServletMatchRule it extends.
        assertSame(rule.getClass(), read.getClass());
        // Equal rewritten XML catches fields the reader drops or alters; a field the writer omits
        // is only caught by the direct field checks in each test.
        assertEquals(xml, BTRuleConverter.getMatchRuleAsXML(read, type));
        return read;
    }

    /**
     * EQUALS match, for fields that only need a pattern.
     */
    private static StringMatch eq(String pattern) {
        return new StringMatch(StringMatchType.EQUALS, pattern);
    }

    /**
     * Generic so a CookieMatchData comes back typed and can still take setPath; a null value
     * leaves the value match null, as for an existence check.
     */
    private static <T extends HTTPParameterMatchData> T param(T data, ParameterMatchType type, String name, String value) {
        data.setMatchType(type);
        data.setName(eq(name));
        data.setValue(value == null ? null : eq(value));
        return data;
    }

    @Test
    public void servletFamily() {
        // Parallel arrays: rules[i] is written and read under types[i].
        ServletMatchRule[] rules = { new ServletMatchRule(), new ASPDotNetMatchRule(), new PHPNormalMatchRule() };
        TransactionEntryPointType[] types = { SERVLET, ASP_DOTNET, PHP_WEB };
        for (int i = 0; i < rules.length; i++) {
            ServletMatchRule rule = rules[i];
            rule.setClassName(eq("com.foo.CartServlet"));
            // The three-argument StringMatch sets one more field than the EQUALS helper, so that
            // field is exercised too.
            rule.setUri(new StringMatch(StringMatchType.STARTSWITH, "/cart", true));
            rule.setHost(eq("shop.example.com"));
            // The port uses only the extended match type and pattern, with the plain type and
            // pattern left unset, so that form must round-trip as well.
            StringMatch port = new StringMatch();
            port.setExtendedMatchType("GT");
            port.setExtendedMatchPattern("8000");
            rule.setPort(port);
            rule.setParameters(new HTTPParameterMatchData[]{ param(new HTTPParameterMatchData(), ParameterMatchType.COMPARE_VALUE, "action", "buy") });
            // An existence check whose value stays null; a null field must also give identical
            // XML.
            rule.setHeaders(new HTTPParameterMatchData[]{ param(new HTTPParameterMatchData(), ParameterMatchType.CHECK_FOR_EXISTENCE, "X-Client", null) });
            CookieMatchData cookie = param(new CookieMatchData(), ParameterMatchType.COMPARE_VALUE, "session", "gold");
            cookie.setPath(eq("/shop"));
            rule.setCookies(new CookieMatchData[]{ cookie });
            rule.setRuleProperties(new NameValuePair[]{ new NameValuePair("uri-length", "full") });
            rule.setXpathExpressionConfig(new XPathExpressionConfig[]{ new XPathExpressionConfig(true, "/order/id") });
            MethodTransactionSplitConfig split = new MethodTransactionSplitConfig();
            split.setClassName("com.foo.Dispatcher");
            split.setMethodName("dispatch");
            split.setArgumentIndex(1);
            split.setArgumentLength(2);
            split.setRecursiveGetter(new String[]{ "getOrder", "getType" });
            rule.setMethodSplitConfig(split);
            if (types[i] != PHP_WEB) { // the PHP parser reads neither servlet-name nor xml-java-binding-config
                rule.setServletName(eq("cart"));
                rule.setXmlJavaBindingConfig(new XMLJavaBindingConfig("com.foo.Order", new String[]{ "getId" }));
            }
            // Value and path are taken from the parsed rule, which shows the nested cookie data
            // was read and not just written.
            CookieMatchData read = ((ServletMatchRule) roundTrip(rule, types[i])).getCookies()[0];
            assertEquals("gold", read.getValue().getMatchPattern());
            assertEquals("/shop", read.getPath().getMatchPattern());
        }
    }

    @Test
    public void ejbKeepsEveryMethod() {
        EJBMatchRule rule = new EJBMatchRule();
        rule.setEjbType(EJBType.SESSION);
        rule.setEjbName(eq("OrderBean"));
        rule.setBusinessIntf(eq("com.foo.Orders"));
        rule.setExtendsFromClass(eq("com.foo.BaseBean"));
        // ENDSWITH varies the match type from the EQUALS used for the other EJB fields.
        rule.setClassName(new StringMatch(StringMatchType.ENDSWITH, "Bean"));
        // Two methods, so the reader must keep a list rather than one entry; reading index 1 below
        // also checks their order.
        rule.setMethodMatchData(new StringMatch[]{ eq("place"), eq("cancel") });
        EJBMatchRule read = (EJBMatchRule) roundTrip(rule, EJB);
        assertEquals(2, read.getMethodMatchData().length);
        assertEquals("cancel", read.getMethodMatchData()[1].getMatchPattern());
    }

    @Test
    public void springBeanKeepsEveryMethod() {
        SpringBeanMatchRule rule = new SpringBeanMatchRule();
        rule.setBeanID(eq("orderService"));
        rule.setClassName(eq("com.foo.OrderService"));
        rule.setMethodMatchData(new StringMatch[]{ eq("place"), eq("cancel") });
        // Both methods must survive, as for the EJB rule.
        assertEquals(2, ((SpringBeanMatchRule) roundTrip(rule, SPRING_BEAN)).getMethodMatchData().length);
    }

    @Test
    public void pojoFamily() {
        // One methods array serves all four rules; each rule gets a different POJOMatchType, so
        // every match kind used here is written at least once.
        StringMatch[] methods = { eq("run") };
        POJOMatchRule[] rules = { new POJOMatchRule(POJOMatchType.IMPLEMENTS_INTERFACE, eq("java.lang.Runnable"), methods),
                new POCOMatchRule(POJOMatchType.INHERITS_FROM_CLASS, eq("Foo.Task"), methods),
                new DotNetRemotingMatchRule(POJOMatchType.MATCHES_CLASS, eq("Foo.Remote"), methods),
                new BinaryRemotingMatchRule(POJOMatchType.MATCHES_CLASS, eq("com.foo.Remote"), methods) };
        TransactionEntryPointType[] types = { POJO, POCO, DOTNET_REMOTING, BINARY_REMOTING };
        for (int i = 0; i < rules.length; i++) {
            POJOMatchRule rule = rules[i];
            rule.setDisplayName("Jobs");
            rule.setBackgroundTask(true);
            SplitConfig split = new SplitConfig();
            // The operation type number is covered only by the XML comparison; the operation name
            // is checked directly below.
            split.setSplitOperationType(2);
            split.setSplitOperation("getName");
            rule.setSplitConfig(new SplitConfig[]{ split });
            rule.setExcludes(new StringMatch(StringMatchType.CONTAINS, "Test"));
            POJOMatchRule read = (POJOMatchRule) roundTrip(rule, types[i]);
            // Confirms the reader restored each rule's own match kind rather than one common
            // value.
            assertEquals(rule.getMatchClassType(), read.getMatchClassType());
            assertEquals("getName", read.getSplitConfig()[0].getSplitOperation());
        }
    }

    @Test
    public void messageFamily() {
        // The .NET message rule is written under DOTNET_JMS with the same fields as the JMS rule.
        MessageMatchRule[] rules = { new MessageMatchRule(), new DotNetMessageMatchRule() };
        TransactionEntryPointType[] types = { JMS, DOTNET_JMS };
        for (int i = 0; i < rules.length; i++) {
            rules[i].setJmsCorrelationID(eq("42"));
            MessageContentMatchData content = new MessageContentMatchData();
            content.setMessageMatchType(MessageType.TEXT);
            // TEXT content with a CONTAINS pattern; the check below reaches into this nested
            // object to show it was parsed.
            content.setTextMessageMatchData(new StringMatch(StringMatchType.CONTAINS, "order"));
            rules[i].setMessageContent(content);
            MessageMatchRule read = (MessageMatchRule) roundTrip(rules[i], types[i]);
            assertEquals("order", read.getMessageContent().getTextMessageMatchData().getMatchPattern());
        }
    }

    @Test
    public void webServiceFamily() {
        // Three families that share the same five web service fields, each written under its own
        // entry point type.
        WebServiceMatchRule[] rules = { new WebServiceMatchRule(), new WCFMatchRule(), new ASPDotNetWebServiceMatchRule() };
        TransactionEntryPointType[] types = { WEB_SERVICE, WCF, ASP_DOTNET_WEB_SERVICE };
        for (int i = 0; i < rules.length; i++) {
            rules[i].setWebServiceName(eq("OrderService"));
            rules[i].setWebServicePort(eq("OrderPort"));
            rules[i].setOperationName(eq("place"));
            rules[i].setTransportURL(new StringMatch(StringMatchType.STARTSWITH, "http://"));
            rules[i].setEndPointInterface(eq("com.foo.OrderEndpoint"));
            assertEquals("place", ((WebServiceMatchRule) roundTrip(rules[i], types[i])).getOperationName().getMatchPattern());
        }
    }

    @Test
    public void actionFamily() {
        StrutsActionMatchRule struts = new StrutsActionMatchRule();
        struts.setActionClassName(eq("com.foo.CheckoutAction"));
        struts.setMethodName(eq("execute"));
        // The Struts rule relies only on roundTrip's class and XML checks.
        roundTrip(struts, STRUTS_ACTION);
        PHPMVCActionMatchRule mvc = new PHPMVCActionMatchRule();
        mvc.setActionName(eq("checkout"));
        mvc.setMethodName(eq("indexAction"));
        // The PHP MVC rule additionally has its action name checked on the parsed object.
        assertEquals("checkout", ((PHPMVCActionMatchRule) roundTrip(mvc, PHP_MVC)).getActionName().getMatchPattern());
    }
}
