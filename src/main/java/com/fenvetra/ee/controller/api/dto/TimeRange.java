package com.fenvetra.ee.controller.api.dto;

import java.util.Date;

/**
 * A range of time between a start and an end time.
 */
public class TimeRange {

    private Date startTime;
    private Date endTime;

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
}
