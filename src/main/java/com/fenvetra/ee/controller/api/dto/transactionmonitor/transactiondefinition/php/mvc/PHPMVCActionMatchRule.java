package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.mvc;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Matches PHP MVC actions by action class name or action name, and optionally the method.
 */
public class PHPMVCActionMatchRule extends IMatchPointRule {

    private StringMatch actionClassName;
    private StringMatch actionName;
    private StringMatch methodName;

    public StringMatch getActionClassName() {
        return actionClassName;
    }

    public void setActionClassName(StringMatch actionClassName) {
        this.actionClassName = actionClassName;
    }

    public StringMatch getActionName() {
        return actionName;
    }

    public void setActionName(StringMatch actionName) {
        this.actionName = actionName;
    }

    public StringMatch getMethodName() {
        return methodName;
    }

    public void setMethodName(StringMatch methodName) {
        this.methodName = methodName;
    }
}
