/*
 * Serializable holder for stall settings: an absolute flag, an absolute time in seconds and a
 * multiplier on the BT SLA violation. Accessors store and return values with no validation.
 */
package com.fenvetra.ee.controller.api.dto;

public class BTStallConfiguration implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    public static final int DISABLE_STALL_CONFIG = 0;

    /**
     * Unset fields keep the Java defaults: false and 0.
     */
    private boolean absolute;
    private int absoluteTimeInSecs;
    private int btSLAViolationMultiplier;

    public boolean isAbsolute() {
        return absolute;
    }

    public void setAbsolute(boolean absolute) {
        this.absolute = absolute;
    }

    public int getAbsoluteTimeInSecs() {
        return absoluteTimeInSecs;
    }

    public void setAbsoluteTimeInSecs(int absoluteTimeInSecs) {
        this.absoluteTimeInSecs = absoluteTimeInSecs;
    }

    public int getBtSLAViolationMultiplier() {
        return btSLAViolationMultiplier;
    }

    public void setBtSLAViolationMultiplier(int btSLAViolationMultiplier) {
        this.btSLAViolationMultiplier = btSLAViolationMultiplier;
    }
}
