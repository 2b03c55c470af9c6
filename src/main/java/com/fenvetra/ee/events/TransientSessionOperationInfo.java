/*
 * Groups a session id with a list of integer operation ids and a list of name-value pairs, all
 * held through plain getters and setters.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

import java.util.List;

public class TransientSessionOperationInfo implements SingularitySerializable {
    private static final long serialVersionUID = 1L;
    /**
     * Stays 0 until set; both lists stay null until set and are stored and returned as the same
     * references.
     */
    private long sessionId;
    private List<Integer> operationId;
    private List<NameValuePair> nvpList;

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public List<Integer> getOperationId() {
        return operationId;
    }

    public void setOperationId(List<Integer> operationId) {
        this.operationId = operationId;
    }

    public List<NameValuePair> getNvpList() {
        return nvpList;
    }

    public void setNvpList(List<NameValuePair> nvpList) {
        this.nvpList = nvpList;
    }
}
