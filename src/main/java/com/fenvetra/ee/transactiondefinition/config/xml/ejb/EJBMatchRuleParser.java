/*
 * Rebuilds an EJBMatchRule from an ejb-rule element, mirroring EJBMatchRuleGenerator. The rule
 * being filled lives in a field: parseMatchRule replaces it with a new instance and lets the base
 * class read the common settings. parse then runs one private step per field, each writing into
 * that shared rule. Calling parse directly skips both the reset and the common settings. Because
 * of the shared field, one instance should not parse two elements at once.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.ejb;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ejb.EJBMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ejb.EJBType;
import com.fenvetra.ee.transactiondefinition.config.xml.AMatchRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.IMatchPointRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.ParserUtil;
import com.fenvetra.ee.util.xml.XMLParseUtility;

import java.util.List;

public class EJBMatchRuleParser extends AMatchRuleParser implements IMatchPointRuleParser, EJBEntryPointTagNames {

    //Member Variables
    private EJBMatchRule ejbMatchRule = new EJBMatchRule();

    //Constructor
    public EJBMatchRuleParser() {
        super();
    }

    //Methods
    public String getMatchRuleTagName() {
        return EJB_RULE;
    }

    @Override
    public IMatchPointRule parseMatchRule(Element matchRuleElement) {
        // Reset first so fields from an earlier parse cannot leak into this result, since the
        // steps below only set values that are present.
        ejbMatchRule = new EJBMatchRule();
        super.parseCommon(matchRuleElement, ejbMatchRule);
        return this.parse(matchRuleElement);

    }

    /**
     * Each step leaves its field untouched when the element lacks the matching attribute or child,
     * so missing parts keep whatever the rule already holds.
     */
    public EJBMatchRule parse(Element ejbMatchRuleElement) {
        this.setEJBType(ejbMatchRuleElement);
        this.setEJBNameData(ejbMatchRuleElement);
        this.setBusinessIntfData(ejbMatchRuleElement);
        this.setExtendsClassData(ejbMatchRuleElement);
        this.setClassNameData(ejbMatchRuleElement);
        this.setMethodMatchData(ejbMatchRuleElement);
        return ejbMatchRule;
    }

    private void setEJBType(Element matchRuleElement) {
        // Reads the type attribute the generator writes from EJBType.name().
        String ejbType = XMLParseUtility.getAttributeMapForElement(matchRuleElement).get("type");
        if (ejbType != null) {
            // Upper-casing makes "session" map to SESSION; an unknown name makes valueOf throw
            // IllegalArgumentException, which is not caught here.
            ejbMatchRule.setEjbType(EJBType.valueOf(ejbType.toUpperCase()));
        }

    }

    private void setEJBNameData(Element matchRuleElement) {
        // Only the first direct child with this name is used, here and in the steps below;
        // duplicates after it are ignored.
        Element ejbNameElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, EJB_NAME);
        if (ejbNameElement != null) {
            StringMatch stringData = ParserUtil.convertNode(ejbNameElement);
            ejbMatchRule.setEjbName(stringData);
        }
    }

    private void setBusinessIntfData(Element matchRuleElement) {
        Element businessIntfElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, IMPLEMENTS_BUSINESS_INTERFACE);
        if (businessIntfElement != null) {
            StringMatch stringData = ParserUtil.convertNode(businessIntfElement);
            ejbMatchRule.setBusinessIntf(stringData);
        }
    }

    private void setExtendsClassData(Element matchRuleElement) {
        Element extendsClassElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, EXTENDS_FROM_CLASS);
        if (extendsClassElement != null) {
            StringMatch stringData = ParserUtil.convertNode(extendsClassElement);
            ejbMatchRule.setExtendsFromClass(stringData);
        }
    }

    private void setClassNameData(Element matchRuleElement) {
        Element classNameElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, "class-name");
        if (classNameElement != null) {
            StringMatch stringData = ParserUtil.convertNode(classNameElement);
            ejbMatchRule.setClassName(stringData);
        }
    }

    private void setMethodMatchData(Element matchRuleElement) {
        // Collects all match-method children in document order, e.g. two match-method elements
        // give a two-element array with the first one's pattern at index 0.
        List<Element> methodMatchNodes = XMLParseUtility.getListOfDirectSiblingsUnderWithName(matchRuleElement, MATCH_METHOD);
        StringMatch[] methodMatchData = new StringMatch[methodMatchNodes.size()];
        int i = 0;
        for (Element methodMatchNode : methodMatchNodes) {
            // The pattern sits in the name child the generator writes inside each match-method.
            methodMatchData[i++] = ParserUtil.convertNode(XMLParseUtility.getFirstDirectChildUnderWithName(methodMatchNode, "name"));
        }
        // With no match-method children, the rule's method data is left as it was rather than set
        // to an empty array.
        if (methodMatchData.length != 0) {
            ejbMatchRule.setMethodMatchData(methodMatchData);
        }

    }
}
