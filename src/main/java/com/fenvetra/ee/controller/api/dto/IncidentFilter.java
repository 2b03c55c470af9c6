/*
 * Criteria for selecting incidents by triggering entity, affected entity, status and time range;
 * any of them may be left null.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.controller.api.constants.IncidentStatus;
import com.fenvetra.ee.controller.api.dto.customdashboard.PolicyStatusDashboardWidgetUIState;

public class IncidentFilter {

    private EntityDefinition triggeredEntityFilter;
    private EntityDefinition affectedEntityFilter;
    private IncidentStatus statusFilter;
    private TimeRangeSpecifier rangeSpecifier;

    /**
     * Leaves every criterion null.
     */
    public IncidentFilter() {
    }

    /**
     * Builds a filter for a policy status widget. The triggering entity becomes the POLICY entity
     * with the widget's policy template id, and the range comes from the widget.
     * affectedEntityFilter and statusFilter stay null, and the widget must not be null.
     */
    public IncidentFilter(final PolicyStatusDashboardWidgetUIState policyWidgetState) {
        this.setTriggeredEntityFilter(new EntityDefinition(EntityType.POLICY, policyWidgetState.getPolicyTemplateId()));
        this.setRangeSpecifier(policyWidgetState.getTimeRangeForWidget());
    }


    public EntityDefinition getTriggeredEntityFilter() {
        return triggeredEntityFilter;
    }

    public void setTriggeredEntityFilter(EntityDefinition triggeredEntityFilter) {
        this.triggeredEntityFilter = triggeredEntityFilter;
    }

    public EntityDefinition getAffectedEntityFilter() {
        return affectedEntityFilter;
    }

    public void setAffectedEntityFilter(EntityDefinition affectedEntityFilter) {
        this.affectedEntityFilter = affectedEntityFilter;
    }

    public IncidentStatus getStatusFilter() {
        return statusFilter;
    }

    public void setStatusFilter(IncidentStatus statusFilter) {
        this.statusFilter = statusFilter;
    }

    public TimeRangeSpecifier getRangeSpecifier() {
        return rangeSpecifier;
    }

    public void setRangeSpecifier(TimeRangeSpecifier rangeSpecifier) {
        this.rangeSpecifier = rangeSpecifier;
    }
}
