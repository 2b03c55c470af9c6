/*
 * Writes PHP normal match rules to XML by reusing the servlet generator's detail output, changing
 * only the rule element name to normal-rule. The main method builds a rule with a method split
 * config and writes it. It then parses the result back with PHPNormalMatchRuleParser, writes it
 * again and prints whether the two XML strings are equal, exercising a round trip between the two
 * classes.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.php.web;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodTransactionSplitConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.normal.PHPNormalMatchRule;
import com.fenvetra.ee.transactiondefinition.config.xml.http.servlet.ServletMatchRuleGenerator;
import com.fenvetra.ee.util.xml.XMLWriter;

public class PHPNormalMatchRuleGenerator extends ServletMatchRuleGenerator{
    public String getMatchRuleTagName() {
        return PHPNormalEntryPointTagNames.NORMAL_RULE;
    }

    /**
     * All detail elements come from the servlet generator. The cast throws ClassCastException if a
     * rule of another type is passed.
     */
    protected Element addMatchRuleDetail(XMLWriter writer, Element normalRuleElement, IMatchPointRule rule) throws ParserConfigurationException {
        super.addMatchRuleDetail(writer, normalRuleElement, rule);
        PHPNormalMatchRule normalMatchRule = (PHPNormalMatchRule)rule;
        return normalRuleElement;
    }

    public static void main(String[] args) throws ParserConfigurationException {
        PHPNormalMatchRule rule = new PHPNormalMatchRule();
        MethodTransactionSplitConfig splitConfig = new MethodTransactionSplitConfig();
        splitConfig.setClassName("com.foo.ClassName");
        splitConfig.setMethodName("methodName");
        splitConfig.setArgumentIndex(2);
        splitConfig.setArgumentLength(5);
        splitConfig.setRecursiveGetter(new String[] {"getabcd", "getbce"});
        rule.setMethodSplitConfig(splitConfig);

        // The split config carries argument index 2, argument length 5 and a two-entry recursive
        // getter list, and these should appear the same in both printed strings.
        Element el =  new PHPNormalMatchRuleGenerator().toXML(rule);

        System.out.println("Reprs ->"+ XMLWriter.safeGetStringRepresentationForElement(el));
        ServletMatchRule readFrom = (ServletMatchRule) new PHPNormalMatchRuleParser().parseMatchRule(el);
        Element toEl =  new PHPNormalMatchRuleGenerator().toXML(readFrom);
        System.out.println("Reprs1 ->"+ XMLWriter.safeGetStringRepresentationForElement(toEl));

        // Prints true only when the string forms of the first and second generated elements match
        // exactly.
        System.out.println("Equals ->"+ XMLWriter.safeGetStringRepresentationForElement(el).equals(XMLWriter.safeGetStringRepresentationForElement(toEl)));
    }
}
