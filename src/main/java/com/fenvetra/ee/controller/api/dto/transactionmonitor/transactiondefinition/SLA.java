/*
 * Pairs two Threshold objects, one for average response time and one for errors per minute, into a
 * serializable SLA. isSpecified reports whether any warning or critical level is enabled on
 * either.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.Threshold;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@GenProto
public class SLA implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    @FieldPosition(value=2)
    private Threshold averageResponseTimeThreshold;

    @FieldPosition(value=3)
    private Threshold errorsPerMinuteThreshold;

    public SLA(Threshold averageResponseTimeThreshold, Threshold errorsPerMinuteThreshold) {
        this.averageResponseTimeThreshold = averageResponseTimeThreshold;
        this.errorsPerMinuteThreshold = errorsPerMinuteThreshold;
    }

    /**
     * Leaves both thresholds null, so they must be set before isSpecified is called.
     */
    public SLA() {
    }

    public Threshold getAverageResponseTimeThreshold() {
        return averageResponseTimeThreshold;
    }

    public void setAverageResponseTimeThreshold(Threshold averageResponseTimeThreshold) {
        this.averageResponseTimeThreshold = averageResponseTimeThreshold;
    }

    public Threshold getErrorsPerMinuteThreshold() {
        return errorsPerMinuteThreshold;
    }

    public void setErrorsPerMinuteThreshold(Threshold errorsPerMinuteThreshold) {
        this.errorsPerMinuteThreshold = errorsPerMinuteThreshold;
    }

    /**
     * Returns true as soon as one of the four flags is enabled, checking them left to right with
     * short-circuiting, so if the response-time critical flag is on, the errors threshold is never
     * read. Both thresholds must be non-null whenever the earlier flags are off.
     */
    public boolean isSpecified() {
        return averageResponseTimeThreshold.isCriticalThresholdEnabled()  || averageResponseTimeThreshold.isWarningThresholdEnabled() ||
               errorsPerMinuteThreshold.isCriticalThresholdEnabled() || errorsPerMinuteThreshold.isWarningThresholdEnabled();
    }

    @Override
    public String toString() {
        return "\nSLA[" +
                "\naverageResponseTimeThreshold=" + averageResponseTimeThreshold +
                ", \nerrorsPerMinuteThreshold=" + errorsPerMinuteThreshold +
                "\n]";
    }
}
