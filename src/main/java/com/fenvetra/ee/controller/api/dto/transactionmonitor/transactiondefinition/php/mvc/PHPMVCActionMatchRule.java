package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.mvc;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.struts.StrutsActionMatchRule;

/**
 * Matches PHP MVC actions by action class name or action name, and optionally the method: the same fields as a
 * Struts action rule.
 */
public class PHPMVCActionMatchRule extends StrutsActionMatchRule {
}
