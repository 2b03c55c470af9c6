/*
 * Holds one aggregation scope's policy outcome: whether metrics were cached, a three-state result,
 * a severity and the triggered conditions.
 */
package com.fenvetra.ee.controller.api.dto.policies;

import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.TriggeredCondition;

public class PolicyExecutionState implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    /**
     * Every field is volatile, so each read sees the latest write from any thread. The four fields
     * are not updated together, though, so a reader may see a new result beside an old severity.
     */
    private volatile boolean metricsCached;

    private volatile TristateBoolean result;

    private volatile NotificationSeverity severity;

    private volatile TriggeredCondition[] triggeredConditions;

    public boolean isMetricsCached() {
        return metricsCached;
    }

    public void setMetricsCached(boolean metricsCached) {
        this.metricsCached = metricsCached;
    }

    public TristateBoolean getResult() {
        return result;
    }

    public void setResult(TristateBoolean result) {
        this.result = result;
    }

    public NotificationSeverity getSeverity() {
        return severity;
    }

    public void setSeverity(NotificationSeverity severity) {
        this.severity = severity;
    }

    public TriggeredCondition[] getTriggeredConditions() {
        return triggeredConditions;
    }

    /**
     * Varargs: a call with no arguments stores an empty array, and a passed array is stored
     * itself, not copied.
     */
    public void setTriggeredConditions(TriggeredCondition... triggeredConditions) {
        this.triggeredConditions = triggeredConditions;
    }

}
