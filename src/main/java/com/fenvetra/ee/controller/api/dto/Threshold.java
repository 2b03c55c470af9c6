/*
 * Pairs a warning threshold and a critical threshold, each with its own enabled flag. isValid
 * checks ordering only when both are on. The Integer-based setters and constructor tie a value to
 * its flag: null switches that threshold off. The plain setters change a value and its flag
 * independently, and equals compares all four fields.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

/**
 * Primitives class to encapsulate the state of threshold for alerting integers
 */
@GenProto
public class Threshold implements SingularitySerializable{
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    /**
     * A threshold number only matters when its matching enabled flag is true. A disabled threshold
     * can still hold an old number, and that number still counts in equals.
     */
    @FieldPosition(2) private int warningThreshold;
    @FieldPosition(3) private int criticalThreshold;
    @FieldPosition(4) private boolean warningThresholdEnabled;
    @FieldPosition(5) private boolean criticalThresholdEnabled;

    public Threshold(int warningThreshold, int criticalThreshold,
					 boolean warningThresholdEnabled, boolean criticalThresholdEnabled) {
        this.warningThreshold = warningThreshold;
        this.criticalThreshold = criticalThreshold;
        this.warningThresholdEnabled = warningThresholdEnabled;
        this.criticalThresholdEnabled = criticalThresholdEnabled;
    }

    /**
     * Leaves both thresholds at 0 and both flags false.
     */
    public Threshold() {

    }

    public int getWarningThreshold() {
        return warningThreshold;
    }

    public void setWarningThreshold(int warningThreshold) {
        this.warningThreshold = warningThreshold;
    }

    public int getCriticalThreshold() {
        return criticalThreshold;
    }

    public void setCriticalThreshold(int criticalThreshold) {
        this.criticalThreshold = criticalThreshold;
    }

    public boolean isWarningThresholdEnabled() {
        return warningThresholdEnabled;
    }

    public void setWarningThresholdEnabled(boolean warningThresholdEnabled) {
        this.warningThresholdEnabled = warningThresholdEnabled;
    }

    public boolean isCriticalThresholdEnabled() {
        return criticalThresholdEnabled;
    }

    public void setCriticalThresholdEnabled(boolean criticalThresholdEnabled) {
        this.criticalThresholdEnabled = criticalThresholdEnabled;
    }

	/**
	 * Ordering is enforced only when both thresholds are enabled. For example, warning 80 and
	 * critical 90 pass, while warning 90 and critical 80 fail. With only one enabled, or neither,
	 * the result is true whatever the numbers, including negatives.
	 */
	public boolean isValid() {
        if(warningThresholdEnabled && criticalThresholdEnabled) {
            return criticalThreshold >= warningThreshold && criticalThreshold >= 0 && warningThreshold >= 0;
        } else {
            return true;
        }
    }

    /**
     * Null only clears the enabled flag and keeps the previous warning number, so that number
     * still affects equals and toString.
     */
    public void setWarning(Integer warningThreshold) {
        if(warningThreshold != null) {
            this.warningThreshold = warningThreshold;
            this.warningThresholdEnabled = true;
        } else {
            this.warningThresholdEnabled = false;
        }
    }

    /**
     * Same rule as setWarning: null disables the critical threshold without clearing its stored
     * number.
     */
    public void setCritical(Integer criticalThreshold) {
        if(criticalThreshold != null) {
            this.criticalThreshold = criticalThreshold;
            this.criticalThresholdEnabled = true;
        } else {
            this.criticalThresholdEnabled = false;
        }
    }

    /**
     * Each argument goes through its Integer setter. For example, new Threshold(null, 5) gives
     * warning disabled with value 0, and critical enabled at 5.
     */
    public Threshold(Integer warning, Integer critical) {
        setWarning(warning);
        setCritical(critical);
    }

    /**
     * A null argument fails the instanceof test and yields false. Values are compared even when
     * their thresholds are disabled, so two thresholds that are both off can still differ.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof Threshold)) {
            return false;
        }
        Threshold tobj = (Threshold) obj;
        return this.warningThresholdEnabled == tobj.warningThresholdEnabled
                && this.warningThreshold == tobj.warningThreshold
                && this.criticalThresholdEnabled == tobj.criticalThresholdEnabled
                        && this.criticalThreshold == tobj.criticalThreshold;
    }

    public String toString() {
        return "\nThreshold[\n"
                + "warningThreshold=" + warningThreshold + ",\n"
                + " criticalThreshold=" + criticalThreshold + ",\n"
                + " warningThresholdEnabled=" + warningThresholdEnabled +",\n"
                + " criticalThresholdEnabled=" + criticalThresholdEnabled
                + "\n]";
    }
}
