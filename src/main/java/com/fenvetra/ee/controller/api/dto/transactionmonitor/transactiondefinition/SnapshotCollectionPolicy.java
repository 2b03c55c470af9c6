/*
 * Holds the settings that decide when transaction snapshots are collected. There are five modes:
 * on demand, after SLA violations, on every Nth occurrence, every N minutes, and automatically by
 * slow or error call volume. Callers fill an instance through its setters or start from
 * getDefaultValue, then call validate. validate checks only the groups whose enable flag is set
 * and throws IllegalArgumentException on the first out-of-range value. The setters store values
 * with no checks, so validate must run after every field is set. The range limits live in the
 * public constants and in the public static validateDurationAndNumberOfSnapshots.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

/**
 * A mutable holder with no constructor of its own, so a new instance starts with every int at 0
 * and every boolean false, which leaves every collection mode off until a setter turns it on.
 */
@GenProto
public class SnapshotCollectionPolicy implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    /**
     * Upper bound, inclusive, that validateDurationAndNumberOfSnapshots applies to the per-minute
     * snapshot count; that method's error message writes 10 as literal text, so keep the two in
     * step.
     */
    @IgnoreProtoGen
    public static final int MAX_SNAPSHOTS_TO_COLLECT_PER_MINUTE = 10;
    /**
     * Inclusive upper bound on any collection duration passed to
     * validateDurationAndNumberOfSnapshots; its message also writes 10 as literal text.
     */
    @IgnoreProtoGen
    public static final int MAX_SNAPSHOT_COLLECTION_DURATION_IN_MINUTES = 10;
    @IgnoreProtoGen
    public static final int MAX_ATTEMPTS_FOR_OUTLIERS_ON_SLA_VIOLATION = 100;
    /**
     * Used by getDefaultValue, and at 20 it sits below MAX_ATTEMPTS_FOR_OUTLIERS_ON_SLA_VIOLATION.
     */
    @IgnoreProtoGen
    public static final int DEFAULT_MAX_ATTEMPTS_FOR_OUTLIERS_ON_SLA_VIOLATION = 20;

    //on-demand snapshots
    @FieldPosition(2)
    private boolean collectingOnDemandSnapshots;
    @FieldPosition(3)
    private int onDemandSnapshotCollectionDurationInMinutes;
    /**
     * Kept as a separate field beside the total on-demand duration; no code in this class derives
     * it from the total or counts it down.
     */
    @FieldPosition(4)
    private int onDemandSnapshotCollectionRemainingDurationInMinutes;
    @FieldPosition(5)
    private int numberOfOnDemandSnapshotsToCollect;

    //On SLA violation
    @FieldPosition(6)
    private boolean collectSnapshotOnSLAViolationEnabled;
    
    /**
     * A single flag encodes the choice of threshold: false means critical, as
     * isOnCriticalThresholdViolation returns its negation, so warning and critical can never both
     * be selected.
     */
    @FieldPosition(7)
    private boolean onWarningThresholdViolation;
    
    @FieldPosition(8)
    private boolean collectOutliersOnlyOnSLAViolation;
    
    @FieldPosition(9)
    private int maxAttemptsForOutliersOnSLAViolation;
    
    @FieldPosition(10)
    private int onSLAViolationSnapshotCollectionDurationInMinutes;
    
    /**
     * Read as a per-minute count, so with a duration of 5 minutes and a value of 5 the policy asks
     * for up to 25 snapshots in that window.
     */
    @FieldPosition(11)
    private int numberOfSnapshotsToCollectOnSLAViolation;

    //Nth occurance
    @FieldPosition(12)
    private boolean occuranceSnapshotCollectionEnabled;
    
    /**
     * Must be at least 1 when occurrence collection is enabled; 0 or a negative value makes
     * validate throw, but is accepted while the flag is off.
     */
    @FieldPosition(13)    
    private int nthOccurance;

    //Every N minutes
    @FieldPosition(14)    
    private boolean collectSnapshotForEveryNMinutesEnabled;

    /**
     * Must be at least 1 when every-N-minutes collection is enabled; like nthOccurance, it is not
     * checked while its flag is off.
     */
    @FieldPosition(15)    
    private int minuteFrequency;

	/**
	 * User condition for automatic transaction snapshots
	 */
	@FieldPosition(16)
	private boolean automaticCollectionEnabled;
	
	/** 
	 * Transaction snapshot will be taken when the slow call volume matches the threshold for the transaction call count
	 */
	@FieldPosition(17)
	private int automaticSlowVolumePercentageThreshold;
	
	/**
	 * Transaction snapshot will be taken when the error call volume matches the threshold for the transaction call count
	 */
	@FieldPosition(18)
	private int automaticErrorVolumePercentageThreshold;

    
    public boolean isCollectingOnDemandSnapshots() {
        return collectingOnDemandSnapshots;
    }

    public void setCollectingOnDemandSnapshots(boolean collectingOnDemandSnapshots) {
        this.collectingOnDemandSnapshots = collectingOnDemandSnapshots;
    }

    public int getOnDemandSnapshotCollectionDurationInMinutes() {
        return onDemandSnapshotCollectionDurationInMinutes;
    }

    /**
     * Only between 1 and 10 minutes
     * @param onDemandSnapshotCollectionDurationInMinutes
     */
    public void setOnDemandSnapshotCollectionDurationInMinutes(int onDemandSnapshotCollectionDurationInMinutes) {
        // Stored as given; validate in this class does not look at the on-demand settings, so the
        // 1 to 10 limit holds only where a caller applies validateDurationAndNumberOfSnapshots
        // itself.
        this.onDemandSnapshotCollectionDurationInMinutes = onDemandSnapshotCollectionDurationInMinutes;
    }

    public int getNumberOfOnDemandSnapshotsToCollect() {
        return numberOfOnDemandSnapshotsToCollect;
    }

    /**
     * Only max 10 snapshots per minute
     * @param numberOfOnDemandSnapshotsToCollect
     */
    public void setNumberOfOnDemandSnapshotsToCollect(int numberOfOnDemandSnapshotsToCollect) {
        // Also stored unchecked; the cap of MAX_SNAPSHOTS_TO_COLLECT_PER_MINUTE applies only when
        // the value is passed through validateDurationAndNumberOfSnapshots.
        this.numberOfOnDemandSnapshotsToCollect = numberOfOnDemandSnapshotsToCollect;
    }

    public int getOnSLAViolationSnapshotCollectionDurationInMinutes() {
        return onSLAViolationSnapshotCollectionDurationInMinutes;
    }

    /**
     * Only between 1 and 10 minutes
     * @param onSLAViolationSnapshotCollectionDurationInMinutes
     */
    public void setOnSLAViolationSnapshotCollectionDurationInMinutes(int onSLAViolationSnapshotCollectionDurationInMinutes) {
        // Stored as given; validate applies the 1 to 10 range only while
        // collectSnapshotOnSLAViolationEnabled is true.
        this.onSLAViolationSnapshotCollectionDurationInMinutes = onSLAViolationSnapshotCollectionDurationInMinutes;
    }

    public int getNumberOfSnapshotsToCollectOnSLAViolation() {
        return numberOfSnapshotsToCollectOnSLAViolation;
    }

    /**
     * Number of snapshots to collect every minute when capturing on SLA violations
     * @param numberOfSnapshotsToCollectOnSLAViolation
     */
    public void setNumberOfSnapshotsToCollectOnSLAViolation(int numberOfSnapshotsToCollectOnSLAViolation) {
        this.numberOfSnapshotsToCollectOnSLAViolation = numberOfSnapshotsToCollectOnSLAViolation;
    }

    public boolean isCollectSnapshotOnSLAViolationEnabled() {
        return collectSnapshotOnSLAViolationEnabled;
    }

    /**
     * Should the system collect snapshots when SLAs are violated?
     * If yes, the duration and the number of snapshots to be collected during the duration apply.
     * @param collectSnapshotOnSLAViolationEnabled
     */
    public void setCollectSnapshotOnSLAViolationEnabled(boolean collectSnapshotOnSLAViolationEnabled) {
        this.collectSnapshotOnSLAViolationEnabled = collectSnapshotOnSLAViolationEnabled;
    }

    public boolean isOnWarningThresholdViolation() {
        return onWarningThresholdViolation;
    }

    /**
     * Derived, not stored. A fresh instance, whose warning flag is false, reports true here.
     * getDefaultValue sets the warning flag, which makes this false.
     */
    public boolean isOnCriticalThresholdViolation() {
        return !onWarningThresholdViolation;
    }

    public void setOnWarningThresholdViolation(boolean onWarningThresholdViolation) {
        this.onWarningThresholdViolation = onWarningThresholdViolation;
    }

    public boolean isOccuranceSnapshotCollectionEnabled() {
        return occuranceSnapshotCollectionEnabled;
    }

    public void setOccuranceSnapshotCollectionEnabled(boolean occuranceSnapshotCollectionEnabled) {
        this.occuranceSnapshotCollectionEnabled = occuranceSnapshotCollectionEnabled;
    }

    public int getNthOccurance() {
        return nthOccurance;
    }

    public void setNthOccurance(int nthOccurance) {
        this.nthOccurance = nthOccurance;
    }

    public boolean isCollectSnapshotForEveryNMinutesEnabled() {
        return collectSnapshotForEveryNMinutesEnabled;
    }

    public void setCollectSnapshotForEveryNMinutesEnabled(boolean collectSnapshotForEveryNMinutesEnabled) {
        this.collectSnapshotForEveryNMinutesEnabled = collectSnapshotForEveryNMinutesEnabled;
    }

    public int getMinuteFrequency() {
        return minuteFrequency;
    }

    public void setMinuteFrequency(int minuteFrequency) {
        this.minuteFrequency = minuteFrequency;
    }

    public int getOnDemandSnapshotCollectionRemainingDurationInMinutes() {
        return onDemandSnapshotCollectionRemainingDurationInMinutes;
    }

    public void setOnDemandSnapshotCollectionRemainingDurationInMinutes(int onDemandSnapshotCollectionRemainingDurationInMinutes) {
        this.onDemandSnapshotCollectionRemainingDurationInMinutes = onDemandSnapshotCollectionRemainingDurationInMinutes;
    }

    /**
     * Checks run in a fixed order: duration low, duration high, count high, count low. The first
     * failure throws, so (0, 20) reports only the duration error. Both bounds are inclusive: (1,
     * 1) and (10, 10) pass, while (11, 5) and (5, 11) throw.
     */
    public static void validateDurationAndNumberOfSnapshots(int durationInMinutes, int snapshotsToCollectPerMinute) {
        if (durationInMinutes < 1) {
            throw new IllegalArgumentException("Duration cannot be less than 1");
        }
        if (durationInMinutes > MAX_SNAPSHOT_COLLECTION_DURATION_IN_MINUTES) {
            throw new IllegalArgumentException("Duration cannot be more than 10 minutes");
        }
        if (snapshotsToCollectPerMinute > MAX_SNAPSHOTS_TO_COLLECT_PER_MINUTE) {
            throw new IllegalArgumentException("Number of snapshots to collect cannot be more than 10 per minute");
        }
        if (snapshotsToCollectPerMinute < 1) {
            throw new IllegalArgumentException("Number of snapshots to collect cannot be less than 1");
        }
    }

    /**
     * Runs the SLA, Nth-occurrence and every-N-minutes checks in that order and stops at the first
     * IllegalArgumentException; the on-demand, outlier and automatic-volume settings are not
     * examined here.
     */
    public void validate() {
        validateOnSLASnapshotCollection();
        validateNthOccuranceSnapshotCollection();
        validateEveryNMinuteSnapshotCollection();
    }

    private void validateOnSLASnapshotCollection() {
        // With SLA collection disabled, duration and count are skipped, so the zeros of a fresh
        // instance pass.
        if (collectSnapshotOnSLAViolationEnabled) {
            validateDurationAndNumberOfSnapshots(onSLAViolationSnapshotCollectionDurationInMinutes, numberOfSnapshotsToCollectOnSLAViolation);
        }
    }

    private void validateEveryNMinuteSnapshotCollection() {
        if (collectSnapshotForEveryNMinutesEnabled && minuteFrequency < 1) {
            throw new IllegalArgumentException("Minute frequency cannot be less than 1");
        }
    }

    private void validateNthOccuranceSnapshotCollection() {
        // Together with the every-N-minutes check, this means a fresh instance with all flags
        // false passes validate without error.
        if (occuranceSnapshotCollectionEnabled && nthOccurance < 1) {
            throw new IllegalArgumentException("Occurance number cannot be less than 1");
        }
    }

    /**
     * @return true if we collect outliers only on violation else false
     */
    public boolean isCollectOutliersOnlyOnSLAViolation() {
        return collectOutliersOnlyOnSLAViolation;
    }

    public void setCollectOutliersOnlyOnSLAViolation(boolean collectOutliersOnlyOnSLAViolation) {
        this.collectOutliersOnlyOnSLAViolation = collectOutliersOnlyOnSLAViolation;
    }

    public int getMaxAttemptsForOutliersOnSLAViolation() {
        return maxAttemptsForOutliersOnSLAViolation;
    }

    public void setMaxAttemptsForOutliersOnSLAViolation(int maxAttemptsForOutliersOnSLAViolation) {
        this.maxAttemptsForOutliersOnSLAViolation = maxAttemptsForOutliersOnSLAViolation;
    }

    /**
     * Gets the default value.
     *
     * @return the default value
     */
    public static SnapshotCollectionPolicy getDefaultValue() {
        // Starts from the all-zero, all-false state of a new instance and turns on SLA,
        // every-N-minutes, Nth-occurrence and automatic collection; the on-demand fields stay 0
        // and false.
        SnapshotCollectionPolicy snapshotCollectionPolicy = new SnapshotCollectionPolicy();
        snapshotCollectionPolicy.setCollectSnapshotOnSLAViolationEnabled(true);
        // Five snapshots per minute for five minutes, both inside the 1 to 10 limits, so the SLA
        // check in validate passes for the default.
        snapshotCollectionPolicy.setNumberOfSnapshotsToCollectOnSLAViolation(5);
        snapshotCollectionPolicy.setOnSLAViolationSnapshotCollectionDurationInMinutes(5);
        // collect on warning threshold violation
        snapshotCollectionPolicy.setOnWarningThresholdViolation(true); 
        // collect outliers only
        snapshotCollectionPolicy.setCollectOutliersOnlyOnSLAViolation(true); 
        snapshotCollectionPolicy.setMaxAttemptsForOutliersOnSLAViolation(DEFAULT_MAX_ATTEMPTS_FOR_OUTLIERS_ON_SLA_VIOLATION);
        // Every 10 minutes and every 100th occurrence, both above the minimum of 1 that validate
        // requires, so the whole default policy validates.
        snapshotCollectionPolicy.setCollectSnapshotForEveryNMinutesEnabled(true);
        snapshotCollectionPolicy.setMinuteFrequency(10);
        snapshotCollectionPolicy.setOccuranceSnapshotCollectionEnabled(true);
        snapshotCollectionPolicy.setNthOccurance(100);

        // Both volume thresholds are set to 10 percent; nothing in this class bounds these two
        // values.
        snapshotCollectionPolicy.setAutomaticCollectionEnabled(true);
        snapshotCollectionPolicy.setAutomaticErrorVolumePercentageThreshold(10);
        snapshotCollectionPolicy.setAutomaticSlowVolumePercentageThreshold(10);

        // A new object is built on each call, so a caller may change the returned policy without
        // affecting later defaults.
        return snapshotCollectionPolicy;
    }

    /**
     * The call count threshold (percentage) which triggers a transaction trace snapshot if the number of slow call for the transaction matches this threshold.
     */
    public int getAutomaticSlowVolumePercentageThreshold() {
        return automaticSlowVolumePercentageThreshold;
    }
    
    public void setAutomaticSlowVolumePercentageThreshold(int automaticSlowVolumePercentageThreshold) {
        this.automaticSlowVolumePercentageThreshold = automaticSlowVolumePercentageThreshold;
    }
    
    /**
     * The call count threshold (percentage) which triggers a transaction trace snapshot if the number of error call for the transaction matches this threshold.
     */
    public int getAutomaticErrorVolumePercentageThreshold() {
        return automaticErrorVolumePercentageThreshold;
    }
    
    public void setAutomaticErrorVolumePercentageThreshold(int automaticErrorVolumePercentageThreshold) {
        this.automaticErrorVolumePercentageThreshold = automaticErrorVolumePercentageThreshold;
    }
    
    /**
     * Flag that determines whether or not automatic transaction trace snapshots are collected.
     */
    public boolean isAutomaticCollectionEnabled() {
        return automaticCollectionEnabled;
    }
    
    public void setAutomaticCollectionEnabled(boolean automaticCollectionEnabled) {
        this.automaticCollectionEnabled = automaticCollectionEnabled;
    }

    @Override
    public String toString() {
        // Puts each field on its own line after a leading newline, in the order on-demand, SLA,
        // occurrence, then minute settings; the outlier and automatic-volume settings are not part
        // of this text.
        return "\nSnapshotCollectionPolicy[" +
                "\ncollectingOnDemandSnapshots=" + collectingOnDemandSnapshots +
                ", \nonDemandSnapshotCollectionDurationInMinutes=" + onDemandSnapshotCollectionDurationInMinutes +
                ", \nonDemandSnapshotCollectionRemainingDurationInMinutes=" + onDemandSnapshotCollectionRemainingDurationInMinutes +
                ", \nnumberOfOnDemandSnapshotsToCollect=" + numberOfOnDemandSnapshotsToCollect +
                ", \ncollectSnapshotOnSLAViolationEnabled=" + collectSnapshotOnSLAViolationEnabled +
                ", \nonWarningThresholdViolation=" + onWarningThresholdViolation +
                ", \nonSLAViolationSnapshotCollectionDurationInMinutes=" + onSLAViolationSnapshotCollectionDurationInMinutes +
                ", \nnumberOfSnapshotsToCollectOnSLAViolation=" + numberOfSnapshotsToCollectOnSLAViolation +
                ", \noccuranceSnapshotCollectionEnabled=" + occuranceSnapshotCollectionEnabled +
                ", \nnthOccurance=" + nthOccurance +
                ", \ncollectSnapshotForEveryNMinutesEnabled=" + collectSnapshotForEveryNMinutesEnabled +
                ", \nminuteFrequency=" + minuteFrequency +
                "\n]";
    }
}
