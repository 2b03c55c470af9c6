/*
 * Holds one on/off flag per column of a list view as a preference value, and subclasses
 * AUserPreferenceValue so it can be handled wherever that type is expected. Each flag is a plain
 * boolean with an is/set pair that follows JavaBean naming, so anything that maps objects by
 * property name sees the eighteen column flags as boolean properties such as tierColumn. No method
 * reads anything but its own field, so flags can be set in any order and none depends on another.
 */
package com.fenvetra.ee.controller.api.dto.ui;

import com.fenvetra.ee.controller.api.dto.preferences.AUserPreferenceValue;

/**
 * The BTListConfigPreference keeps track of what columns are visible on
 * the BT Summary List page
 */
public class BTListConfigPreference extends AUserPreferenceValue {
    /**
     * These twelve flags start true, so a new instance, or any of these flags never set
     * afterwards, marks the column as shown; for example, new
     * BTListConfigPreference().isTierColumn() returns true.
     */
    private boolean responseTimeColumn = true;
    private boolean euResponseTimeColumn = true;
    private boolean euNetworkTimeColumn = true;
    private boolean euPageRenderTimeColumn = true;
    private boolean callPerMinColumn = true;
    private boolean callsColumn = true;
    private boolean slowColumn = true;
    private boolean verySlowColumn = true;
    private boolean stallColumn = true;
    private boolean errorColumn = true;
    private boolean errorPercentColumn = true;
    private boolean tierColumn = true;

    /**
     * These six flags start false, so by default only twelve of the eighteen columns are on; a
     * caller must call the setter, such as setCpuTimeColumn(true), to turn one of these on.
     */
    private boolean typeColumn = false;
    private boolean cpuTimeColumn = false;
    private boolean blockTimeColumn = false;
    private boolean waitTimeColumn = false;
    private boolean maxTimeColumn = false;
    private boolean minTimeColumn = false;



    /**
     * The getters use the is prefix because the fields are primitive boolean, and the property
     * name comes from the accessor, so renaming a field's accessors changes the name that
     * name-based mapping reads and writes.
     */
    public boolean isResponseTimeColumn() {
        return responseTimeColumn;
    }

    public void setResponseTimeColumn(boolean responseTimeColumn) {
        this.responseTimeColumn = responseTimeColumn;
    }

    public boolean isEuResponseTimeColumn() {
        return euResponseTimeColumn;
    }

    public void setEuResponseTimeColumn(boolean euResponseTimeColumn) {
        this.euResponseTimeColumn = euResponseTimeColumn;
    }

    public boolean isEuNetworkTimeColumn() {
        return euNetworkTimeColumn;
    }

    public void setEuNetworkTimeColumn(boolean euNetworkTimeColumn) {
        this.euNetworkTimeColumn = euNetworkTimeColumn;
    }

    public boolean isEuPageRenderTimeColumn() {
        return euPageRenderTimeColumn;
    }

    public void setEuPageRenderTimeColumn(boolean euPageRenderTimeColumn) {
        this.euPageRenderTimeColumn = euPageRenderTimeColumn;
    }

    public boolean isCallPerMinColumn() {
        return callPerMinColumn;
    }

    public void setCallPerMinColumn(boolean callPerMinColumn) {
        this.callPerMinColumn = callPerMinColumn;
    }

    public boolean isCallsColumn() {
        return callsColumn;
    }

    public void setCallsColumn(boolean callsColumn) {
        this.callsColumn = callsColumn;
    }

    public boolean isSlowColumn() {
        return slowColumn;
    }

    public void setSlowColumn(boolean slowColumn) {
        this.slowColumn = slowColumn;
    }

    public boolean isVerySlowColumn() {
        return verySlowColumn;
    }

    public void setVerySlowColumn(boolean verySlowColumn) {
        this.verySlowColumn = verySlowColumn;
    }

    public boolean isStallColumn() {
        return stallColumn;
    }

    public void setStallColumn(boolean stallColumn) {
        this.stallColumn = stallColumn;
    }

    public boolean isErrorColumn() {
        return errorColumn;
    }

    public void setErrorColumn(boolean errorColumn) {
        this.errorColumn = errorColumn;
    }

    public boolean isErrorPercentColumn() {
        return errorPercentColumn;
    }

    public void setErrorPercentColumn(boolean errorPercentColumn) {
        this.errorPercentColumn = errorPercentColumn;
    }

    public boolean isTierColumn() {
        return tierColumn;
    }

    public void setTierColumn(boolean tierColumn) {
        this.tierColumn = tierColumn;
    }

    /**
     * The accessors from here on serve the six flags that are off by default; apart from the
     * starting value they behave exactly like the twelve above.
     */
    public boolean isTypeColumn() {
        return typeColumn;
    }

    public void setTypeColumn(boolean typeColumn) {
        this.typeColumn = typeColumn;
    }

    public boolean isCpuTimeColumn() {
        return cpuTimeColumn;
    }

    public void setCpuTimeColumn(boolean cpuTimeColumn) {
        this.cpuTimeColumn = cpuTimeColumn;
    }

    public boolean isBlockTimeColumn() {
        return blockTimeColumn;
    }

    public void setBlockTimeColumn(boolean blockTimeColumn) {
        this.blockTimeColumn = blockTimeColumn;
    }

    public boolean isWaitTimeColumn() {
        return waitTimeColumn;
    }

    public void setWaitTimeColumn(boolean waitTimeColumn) {
        this.waitTimeColumn = waitTimeColumn;
    }

    public boolean isMaxTimeColumn() {
        return maxTimeColumn;
    }

    public void setMaxTimeColumn(boolean maxTimeColumn) {
        this.maxTimeColumn = maxTimeColumn;
    }

    public boolean isMinTimeColumn() {
        return minTimeColumn;
    }

    /**
     * Setters take a primitive boolean, so a flag can never be left undefined: it holds either its
     * default or the last value written.
     */
    public void setMinTimeColumn(boolean minTimeColumn) {
        this.minTimeColumn = minTimeColumn;
    }

}
