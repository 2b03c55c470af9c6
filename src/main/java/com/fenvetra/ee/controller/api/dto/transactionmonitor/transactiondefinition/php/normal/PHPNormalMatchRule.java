package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.normal;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;

/**
 * Matches plain (non-MVC) PHP web requests; same criteria as a servlet rule.
 */
public class PHPNormalMatchRule extends ServletMatchRule {
}
