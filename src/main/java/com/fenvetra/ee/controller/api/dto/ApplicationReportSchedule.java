package com.fenvetra.ee.controller.api.dto;

/**
 * API Object for representing the configuration of an applications
 * reporting schedule.
 */
public class ApplicationReportSchedule extends AAppConfigObject {
    private static final long serialVersionUID = 1L;

    /**
     * Null until set. enabled defaults to false, so a new schedule is off until setEnabled(true)
     * is called.
     */
    private ReportScheduleEnum reportSchedule;
    private Action[] actions;
    private boolean enabled;

    /**
     * Returns the Report Schedule of this object.
     */
    public ReportScheduleEnum getReportSchedule() {
        return reportSchedule;
    }

    /**
     * Sets the Report Schedule for this object.
     */
    public void setReportSchedule(ReportScheduleEnum reportSchedule) {
        this.reportSchedule = reportSchedule;
    }

    /**
     * Sets the enabled state of this object.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the enabled state of this object.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the Actions for this object
     */
    public void setActions(Action[] actions) {
        // The array is stored as given, not copied, so later changes by the caller show through.
        this.actions = actions;
    }

    /**
     * Returns the Actions for this object
     */
    public Action[] getActions() {
        return actions;
    }
}
