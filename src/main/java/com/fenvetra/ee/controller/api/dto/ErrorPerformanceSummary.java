package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.PerformanceValue;

/**
 * A representation of an error and summary statistics of how the error performed.
 */
public class ErrorPerformanceSummary {
    /**
     * All three fields start null and are set independently, so one may be present while another
     * is missing. Nothing here checks that numberOfErrors and errorsPerMinute agree.
     */
    private ApplicationDiagnosticData error;
    private PerformanceValue numberOfErrors;
    private PerformanceValue errorsPerMinute;

    /**
     * Getter.
     * 
     * @return error
     */
    public ApplicationDiagnosticData getError() {
        return error;
    }

    /**
     * Setter.
     *
     * @param error The error to set
     */
    public void setError(ApplicationDiagnosticData error) {
        this.error = error;
    }

    /**
     * Getter.
     * 
     * @return numberOfErrors
     */
    public PerformanceValue getNumberOfErrors() {
        return numberOfErrors;
    }

    /**
     * Setter.
     *
     * @param numberOfErrors The number of errors to set
     */
    public void setNumberOfErrors(PerformanceValue numberOfErrors) {
        this.numberOfErrors = numberOfErrors;
    }

    /**
     * Getter.
     * 
     * @return errorsPerMinute
     */
    public PerformanceValue getErrorsPerMinute() {
        return errorsPerMinute;
    }

    /**
     * Setter.
     *
     * @param errorsPerMinute The errors per minute to set
     */
    public void setErrorsPerMinute(PerformanceValue errorsPerMinute) {
        this.errorsPerMinute = errorsPerMinute;
    }
}
