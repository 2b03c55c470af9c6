/*
 * Reads PHP normal match rules from XML by reusing the servlet parser's field setters while
 * producing PHPNormalMatchRule objects. The constructor and parseMatchRule each put a new rule
 * from getMatchRule into the inherited servletMatchRule field. parseCommon then fills the shared
 * part, and parse runs the setters that write into that field.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.php.web;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.normal.PHPNormalMatchRule;
import com.fenvetra.ee.transactiondefinition.config.xml.http.servlet.ServletMatchRuleParser;

public class PHPNormalMatchRuleParser extends ServletMatchRuleParser {
    public PHPNormalMatchRuleParser() {
        this.servletMatchRule = getMatchRule();
    }

    public String getMatchRuleTagName() {
        return PHPNormalEntryPointTagNames.NORMAL_RULE;
    }

    /**
     * Replacing the field before parsing keeps values from a previous element out of the new rule.
     * Because every setter shares that field, concurrent calls on one instance would interfere.
     */
    public IMatchPointRule parseMatchRule(Element matchRuleElement) {
        this.servletMatchRule = getMatchRule();
        super.parseCommon(matchRuleElement, servletMatchRule);
        return parse(matchRuleElement);
    }

    protected PHPNormalMatchRule getMatchRule() {
        return new PHPNormalMatchRule();
    }

    public ServletMatchRule parse(Element servletMatchRuleElement) {

        setHTTPMethod(servletMatchRuleElement);
        setClassNameData(servletMatchRuleElement);
        setURI(servletMatchRuleElement);
        setPort(servletMatchRuleElement);
        setHost(servletMatchRuleElement);
        setParameters(servletMatchRuleElement);
        setHeaders(servletMatchRuleElement);
        setCookies(servletMatchRuleElement);
        setXPathConfiguration(servletMatchRuleElement);

        setPOJOSplitConfig(servletMatchRuleElement);
        setRuleProperties(servletMatchRuleElement);
        return servletMatchRule;
    }
}
