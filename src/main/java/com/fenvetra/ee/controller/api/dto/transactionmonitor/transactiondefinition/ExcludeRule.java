/*
 * Pairs a name with a match point rule and takes its persistence from APersistentObject. The
 * two-argument constructor sets both fields; the no-argument one leaves them null until the
 * setters fill them in.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.APersistentObject;

public class ExcludeRule extends APersistentObject {

    private String name;
    private IMatchPointRule matchPointRule;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public IMatchPointRule getMatchPointRule() {
        return matchPointRule;
    }

    public void setMatchPointRule(IMatchPointRule matchPointRule) {
        this.matchPointRule = matchPointRule;
    }

    public ExcludeRule(String name, IMatchPointRule matchPointRule) {
        this.name = name;
        this.matchPointRule = matchPointRule;
    }

    public ExcludeRule() {
    }
}
