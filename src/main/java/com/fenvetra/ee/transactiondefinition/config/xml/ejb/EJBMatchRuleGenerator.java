/*
 * Serializes an EJBMatchRule into an ejb-rule XML element, and its main method demonstrates round
 * trips through EJBMatchRuleParser. The detail step writes the EJB type as a "type" attribute. It
 * then adds one child per non-null string match: ejb-name, implements-business-interface,
 * extends-from-class and class-name, followed by one match-method element per method pattern. Each
 * optional part is skipped when null, so a rule with nothing set gets no attribute or children
 * from this class. toXML, inherited from AMatchRuleGenerator, is the entry point main uses.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.ejb;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ejb.EJBMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ejb.EJBType;
import com.fenvetra.ee.transactiondefinition.config.xml.AMatchRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.ParserUtil;
import com.fenvetra.ee.util.xml.XMLWriter;

public class EJBMatchRuleGenerator extends AMatchRuleGenerator implements EJBEntryPointTagNames {

    /**
     * The order of the checks below sets the order of the child elements; the parser looks
     * children up by name, so that order does not matter when reading back. A rule that is not an
     * EJBMatchRule fails the cast with ClassCastException.
     */
    @Override
    protected Element addMatchRuleDetail(XMLWriter writer, Element ejbRuleElement, IMatchPointRule rule) throws ParserConfigurationException {
        EJBMatchRule ejbMatchRule = (EJBMatchRule) rule;

        if (ejbMatchRule.getEjbType() != null) {
            // name() writes the enum constant as is, e.g. SESSION; the parser upper-cases before
            // valueOf, so lower-case input also parses.
            ejbRuleElement.setAttribute("type", ejbMatchRule.getEjbType().name());
        }

        if (ejbMatchRule.getEjbName() != null) {
            // ParserUtil.getAttributesFor turns the StringMatch into what addTextNode writes for
            // this child; ParserUtil.convertNode reads it back on the parsing side.
            writer.addTextNode(ejbRuleElement, EJB_NAME, ParserUtil.getAttributesFor(ejbMatchRule.getEjbName()));
        }

        if (ejbMatchRule.getBusinessIntf() != null) {
            writer.addTextNode(ejbRuleElement, IMPLEMENTS_BUSINESS_INTERFACE, ParserUtil.getAttributesFor(ejbMatchRule.getBusinessIntf()));
        }
        if (ejbMatchRule.getExtendsFromClass() != null) {
            writer.addTextNode(ejbRuleElement, EXTENDS_FROM_CLASS, ParserUtil.getAttributesFor(ejbMatchRule.getExtendsFromClass()));
        }
        if (ejbMatchRule.getClassName() != null) {
            // "class-name" is a literal here and in the parser rather than an
            // EJBEntryPointTagNames constant, so the two strings must change together.
            writer.addTextNode(ejbRuleElement, "class-name", ParserUtil.getAttributesFor(ejbMatchRule.getClassName()));
        }
        if (ejbMatchRule.getMethodMatchData() != null) {
            // Each method pattern becomes its own match-method element wrapping a single name
            // child, e.g. two patterns produce two match-method siblings; an empty array writes
            // none.
            for (StringMatch methodMatch : ejbMatchRule.getMethodMatchData()) {
                // Created detached, filled with its name child, then appended to the rule element.
                Element matchMethodElement = writer.createElement(MATCH_METHOD);
                writer.addTextNode(matchMethodElement, "name", ParserUtil.getAttributesFor(methodMatch));
                ejbRuleElement.appendChild(matchMethodElement);
            }
        }

        return ejbRuleElement;
    }

    @Override
    public String getMatchRuleTagName() {
        return EJB_RULE;
    }

    /**
     * Demo driver that prints three generated rules. The first uses only EQUALS matches; the other
     * two give the class name an extended match type, and each of those is also parsed back and
     * its class match printed.
     */
    public static void main(String[] args) throws Exception {
        EJBMatchRule matchRule = new EJBMatchRule();
        matchRule.setBusinessIntf(new StringMatch(StringMatchType.EQUALS, "com.foo.MyBusinessIntf"));
        matchRule.setClassName(new StringMatch(StringMatchType.EQUALS, "com.foo.MYClass"));

        matchRule.setEjbName(new StringMatch(StringMatchType.EQUALS, "MYEJBName"));
        matchRule.setEjbType(EJBType.SESSION);
        matchRule.setExtendsFromClass(new StringMatch(StringMatchType.EQUALS, "com.foo.BaseClass"));
        StringMatch[] methods = { new StringMatch(StringMatchType.EQUALS, "meth1"), new StringMatch(StringMatchType.EQUALS, "meth2") };
        matchRule.setExtendsFromClass(new StringMatch(StringMatchType.EQUALS, "com.foo.BaseClass"));
        matchRule.setMethodMatchData(methods);
        EJBMatchRuleGenerator gen = new EJBMatchRuleGenerator();
        // toXML comes from AMatchRuleGenerator and returns the element that is then turned into a
        // string and printed.
        Element ejbElement = gen.toXML(matchRule);
        String xmlFormat = XMLWriter.getStringRepresentationForElement(ejbElement);
        System.out.println(" String REP ->" + xmlFormat);

        // use extended string matching method

        StringMatch classMatch = new StringMatch();
        // The extended type is a free string, here ENDSWITH with pattern SomeClassName, rather
        // than a StringMatchType constant, and no StringMatchType is set on this match.
        classMatch.setExtendedMatchType("ENDSWITH");
        classMatch.setExtendedMatchPattern("SomeClassName");

        matchRule = new EJBMatchRule();
        matchRule.setBusinessIntf(new StringMatch(StringMatchType.EQUALS, "com.foo.MyBusinessIntf"));
        matchRule.setClassName(classMatch);

        matchRule.setEjbName(new StringMatch(StringMatchType.EQUALS, "MYEJBName"));
        matchRule.setEjbType(EJBType.SESSION);
        matchRule.setExtendsFromClass(new StringMatch(StringMatchType.EQUALS, "com.foo.BaseClass"));
        methods = new StringMatch[] { new StringMatch(StringMatchType.EQUALS, "meth1"), new StringMatch(StringMatchType.EQUALS, "meth2") };

        matchRule.setExtendsFromClass(new StringMatch(StringMatchType.EQUALS, "com.foo.BaseClass"));
        matchRule.setMethodMatchData(methods);
        gen = new EJBMatchRuleGenerator();
        ejbElement = gen.toXML(matchRule);
        xmlFormat = XMLWriter.getStringRepresentationForElement(ejbElement);
        System.out.println(" String REP Extended ->" + xmlFormat);
        // Parsing the generated element shows whether the extended class-name match survives the
        // XML round trip; parse skips parseCommon, so only EJB-specific fields are read.
        EJBMatchRuleParser parser = new EJBMatchRuleParser();
        EJBMatchRule o = parser.parse(ejbElement);
        StringMatch classMatchR = o.getClassName();
        System.out.println("classMatchR = " + classMatchR);

        // use other method
        classMatch = new StringMatch();
        // Same round trip with another extended type string, GT, and pattern 5.
        classMatch.setExtendedMatchType("GT");
        classMatch.setExtendedMatchPattern("5");

        matchRule = new EJBMatchRule();
        matchRule.setBusinessIntf(new StringMatch(StringMatchType.EQUALS, "com.foo.MyBusinessIntf"));
        matchRule.setClassName(classMatch);

        matchRule.setEjbName(new StringMatch(StringMatchType.EQUALS, "MYEJBName"));
        matchRule.setEjbType(EJBType.SESSION);
        matchRule.setExtendsFromClass(new StringMatch(StringMatchType.EQUALS, "com.foo.BaseClass"));
        methods = new StringMatch[] { new StringMatch(StringMatchType.EQUALS, "meth1"), new StringMatch(StringMatchType.EQUALS, "meth2") };

        matchRule.setExtendsFromClass(new StringMatch(StringMatchType.EQUALS, "com.foo.BaseClass"));
        matchRule.setMethodMatchData(methods);
        gen = new EJBMatchRuleGenerator();
        ejbElement = gen.toXML(matchRule);
        xmlFormat = XMLWriter.getStringRepresentationForElement(ejbElement);
        System.out.println(" String REP Extended ->" + xmlFormat);
        // A new parser is made for each round trip; parse alone does not reset the parser's rule
        // field, so reusing one parser would carry earlier fields into the next result.
        parser = new EJBMatchRuleParser();
        o = parser.parse(ejbElement);
        classMatchR = o.getClassName();
        System.out.println("classMatchR = " + classMatchR);

    }

}
