package com.fenvetra.ee.controller.api.dto.customdashboard;

import com.fenvetra.ee.controller.api.dto.TimeRangeSpecifier;

/**
 * State of a custom dashboard widget that shows the status of a policy over a time range.
 */
public class PolicyStatusDashboardWidgetUIState {

    private long policyTemplateId;
    private TimeRangeSpecifier timeRangeForWidget;

    public long getPolicyTemplateId() {
        return policyTemplateId;
    }

    public void setPolicyTemplateId(long policyTemplateId) {
        this.policyTemplateId = policyTemplateId;
    }

    public TimeRangeSpecifier getTimeRangeForWidget() {
        return timeRangeForWidget;
    }

    public void setTimeRangeForWidget(TimeRangeSpecifier timeRangeForWidget) {
        this.timeRangeForWidget = timeRangeForWidget;
    }
}
