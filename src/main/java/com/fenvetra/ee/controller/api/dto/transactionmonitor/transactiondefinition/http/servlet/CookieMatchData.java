package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Match on a cookie: like a parameter match, plus the cookie path.
 */
public class CookieMatchData extends HTTPParameterMatchData {

    private StringMatch path;

    public StringMatch getPath() {
        return path;
    }

    public void setPath(StringMatch path) {
        this.path = path;
    }
}
