/*
 * Counts how many items fall into each performance state: callers pass states one at a time to
 * increment, which bumps the matching counter, and read the totals back through the getters.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.constants.PerformanceState;

public class PerformanceStateSummary  {

    /**
     * Running totals, one for each PerformanceState case handled in increment, all starting at
     * zero.
     */
    private long normal;
    private long warning;
    private long critical;
    private long undefined;

    private long unknown;

    public long getUndefined() {
        return undefined;
    }

    public void setUndefined(long undefined) {
        this.undefined = undefined;
    }

    public long getUnknown() {
        return unknown;
    }

    public void setUnknown(long unknown) {
        this.unknown = unknown;
    }

    public PerformanceStateSummary() {
    }

    /**
     * Seeds only the three threshold-based counts; undefined and unknown start at zero.
     */
    public PerformanceStateSummary(long normal, long warning, long critical) {
        this.normal = normal;
        this.warning = warning;
        this.critical = critical;
    }

    public long getNormal() {
        return normal;
    }

    public void setNormal(long normal) {
        this.normal = normal;
    }

    public long getWarning() {
        return warning;
    }

    public void setWarning(long warning) {
        this.warning = warning;
    }

    public long getCritical() {
        return critical;
    }

    public void setCritical(long critical) {
        this.critical = critical;
    }

    /**
     * Adds one to the counter for the given state, so passing NORMAL, NORMAL, CRITICAL gives
     * normal 2 and critical 1. A null state throws NullPointerException from the switch, and a
     * constant without a case here is counted nowhere.
     */
    public void increment(PerformanceState state) {
        switch (state) {
            case UNDEFINED:
                ++undefined;
                break;
            case UNKNOWN:
                ++unknown;
                break;
            case NORMAL:
                ++normal;
                break;
            case WARNING:
                ++warning;
                break;
            case CRITICAL:
                ++critical;
                break;
        }
    }

}
