/*
 * Holds one mutable HTTP condition. CookieMatchData extends it with a path, and ServletMatchRule
 * keeps arrays of both types for its parameters, headers and cookies.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Match on an HTTP parameter or header: its name and, when the match type compares values, its value.
 */
public class HTTPParameterMatchData implements SingularitySerializable {

    private ParameterMatchType matchType;
    private StringMatch name;
    /**
     * Nothing here ties this field to matchType; a value set under an existence check is kept and
     * returned as given.
     */
    private StringMatch value;

    public ParameterMatchType getMatchType() {
        return matchType;
    }

    public void setMatchType(ParameterMatchType matchType) {
        this.matchType = matchType;
    }

    public StringMatch getName() {
        return name;
    }

    public void setName(StringMatch name) {
        this.name = name;
    }

    public StringMatch getValue() {
        return value;
    }

    public void setValue(StringMatch value) {
        this.value = value;
    }
}
