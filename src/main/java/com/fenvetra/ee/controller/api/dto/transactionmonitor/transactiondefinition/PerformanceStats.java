/*
 * Holds five performance figures for a transaction, each as a PerformanceValue: average response
 * time, calls and errors per minute, and total calls and errors. It also carries a flag saying
 * whether thresholds exist. Instances come from the float constructor, from createEmptyStats when
 * data could not be fetched, or from copy, which duplicates every value and the flag. toString
 * renders the five figures on one bracketed line.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public class PerformanceStats {

    private PerformanceValue averageResponseTime;
    private PerformanceValue callsPerMinute;
    private PerformanceValue errorsPerMinute;
    private PerformanceValue numberOfErrors;
    private PerformanceValue numberOfCalls;
    /**
     * Changed only through setArtDefined; the float and copy constructors leave it false.
     */
    private boolean artDefined;

    public PerformanceStats() {
    }

    /**
     * Arguments come in the order ART, NoC, NoE, CpM, EpM, which differs from the field order, so
     * positional callers must follow this order. Every value gets metric id -1.
     */
    public PerformanceStats(float ART, float NoC, float NoE, float CpM, float EpM) {
        this.averageResponseTime  = new PerformanceValue(-1, ART);
        this.callsPerMinute = new PerformanceValue(-1, CpM);
        this.errorsPerMinute = new PerformanceValue(-1, EpM);
        this.numberOfErrors = new PerformanceValue(-1, NoE);
        this.numberOfCalls = new PerformanceValue(-1, NoC);
    }

    /**
     * This copy constructor does <i>not</i> retain the {@link #artDefined} value
     */
    public PerformanceStats (PerformanceStats copy) {
        // Reads each field's float value, so every PerformanceValue in the source must be set.
        // Metric ids, standard deviations and metric values are not carried over, because the
        // delegate constructor rebuilds each value with id -1.
        this(copy.averageResponseTime.getValue(),
             copy.numberOfCalls.getValue(),
             copy.numberOfErrors.getValue(),
             copy.callsPerMinute.getValue(),
             copy.errorsPerMinute.getValue());
    }

    public PerformanceValue getAverageResponseTime() {
        return averageResponseTime;
    }

    public void setAverageResponseTime(PerformanceValue averageResponseTime) {
        this.averageResponseTime = averageResponseTime;
    }

    public PerformanceValue getCallsPerMinute() {
        return callsPerMinute;
    }

    public void setCallsPerMinute(PerformanceValue callsPerMinute) {
        this.callsPerMinute = callsPerMinute;
    }

    public PerformanceValue getErrorsPerMinute() {
        return errorsPerMinute;
    }

    public void setErrorsPerMinute(PerformanceValue errorsPerMinute) {
        this.errorsPerMinute = errorsPerMinute;
    }

    public PerformanceValue getNumberOfErrors() {
        return numberOfErrors;
    }

    public void setNumberOfErrors(PerformanceValue numberOfErrors) {
        this.numberOfErrors = numberOfErrors;
    }

    public PerformanceValue getNumberOfCalls() {
        return numberOfCalls;
    }

    public void setNumberOfCalls(PerformanceValue numberOfCalls) {
        this.numberOfCalls = numberOfCalls;
    }

    public boolean isArtDefined() {
        return artDefined;
    }

    /**
     * Should be set if the transaction definition has any thresholds set up on it.
     *
     * @param defined A flag indicating whether this performance stats corresponds to a transaction definition that has thresholds set up on it.
     */
    public void setArtDefined(boolean defined) {
        this.artDefined = defined;
    }

    /**
     * This may be used in the returned value in cases where BTPerformance data is expected to be retrieved but could not.
     *
     * @return stats whose values are all empty
     */
    public static PerformanceStats createEmptyStats() {
        // Each value comes from PerformanceValue.createEmptyValue, so it holds 0 rather than the
        // -1 that getPerformanceState maps to UNKNOWN; artDefined stays false.
        PerformanceStats stats = new PerformanceStats();
        stats.setAverageResponseTime(PerformanceValue.createEmptyValue());
        stats.setCallsPerMinute(PerformanceValue.createEmptyValue());
        stats.setErrorsPerMinute(PerformanceValue.createEmptyValue());
        stats.setNumberOfCalls(PerformanceValue.createEmptyValue());
        stats.setNumberOfErrors(PerformanceValue.createEmptyValue());

        return stats;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("[");
        buf.append("ART:").append(averageResponseTime);
        buf.append(" CpM:").append(callsPerMinute);
        buf.append(" EpM:").append(errorsPerMinute);
        buf.append(" NoC:").append(numberOfCalls);
        buf.append(" NoE:").append(numberOfErrors).append("]");
        return buf.toString();
    }

    /**
     * Unlike the copy constructor, keeps artDefined, metric ids, standard deviations and metric
     * values. It also tolerates null fields through safeCopy, which leaves a null field null in
     * the copy.
     */
    public PerformanceStats copy() {
        PerformanceStats copy = new PerformanceStats();
        copy.setArtDefined(this.artDefined);
        copy.setAverageResponseTime(PerformanceValue.safeCopy(this.averageResponseTime));
        copy.setCallsPerMinute(PerformanceValue.safeCopy(this.callsPerMinute));
        copy.setErrorsPerMinute(PerformanceValue.safeCopy(this.errorsPerMinute));
        copy.setNumberOfCalls(PerformanceValue.safeCopy(this.numberOfCalls));
        copy.setNumberOfErrors(PerformanceValue.safeCopy(this.numberOfErrors));

        return copy;
    }
}
