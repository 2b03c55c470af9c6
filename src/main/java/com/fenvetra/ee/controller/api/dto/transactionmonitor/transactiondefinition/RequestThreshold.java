/*
 * Holds serializable settings for a request threshold: an evaluation type, a percentage with its
 * evaluation window in minutes, a static limit in milliseconds and a standard-deviation threshold.
 * The class and its fields carry GenProto and FieldPosition annotations, with positions 2 to 6
 * assigned in declaration order and serialVersionUID excluded through IgnoreProtoGen.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@GenProto
public class RequestThreshold implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    /**
     * Positions run from 2 through 6 in declaration order, and no field here uses position 1.
     */
    @FieldPosition(value=2)
    private ThresholdEvaluationType evaluationType;

    @FieldPosition(value=3)
    private int percentageThreshold;
	
    /**
     * Window in minutes, set together with percentageThreshold by the three-argument constructor.
     */
    @FieldPosition(value=4)
    private int percentageThresholdEvaluationMinutes;

    @FieldPosition(value=5)
    private int staticThresholdInMillis;

    @FieldPosition(value=6)
    private float standardDeviationThreshold;

    public RequestThreshold() {
    }

    /**
     * Sets only the evaluation type and the percentage settings; staticThresholdInMillis stays 0
     * and standardDeviationThreshold stays 0.0 until set.
     */
    public RequestThreshold(ThresholdEvaluationType evaluationType, int percentageThreshold, int percentageThresholdEvaluationMinutes) {
        this.evaluationType = evaluationType;
        this.percentageThreshold = percentageThreshold;
        this.percentageThresholdEvaluationMinutes = percentageThresholdEvaluationMinutes;
    }

    public int getPercentageThresholdEvaluationMinutes() {
        return percentageThresholdEvaluationMinutes;
    }

    public void setPercentageThresholdEvaluationMinutes(int percentageThresholdEvaluationMinutes) {
        this.percentageThresholdEvaluationMinutes = percentageThresholdEvaluationMinutes;
    }

    public int getStaticThresholdInMillis() {
        return staticThresholdInMillis;
    }

    public void setStaticThresholdInMillis(int staticThresholdInMillis) {
        this.staticThresholdInMillis = staticThresholdInMillis;
    }

	public ThresholdEvaluationType getEvaluationType() {
		return evaluationType;
	}

	public void setEvaluationType(ThresholdEvaluationType evaluationType) {
		this.evaluationType = evaluationType;
	}

    public float getStandardDeviationThreshold() {
        return standardDeviationThreshold;
    }

    public void setStandardDeviationThreshold(float standardDeviationThreshold) {
        this.standardDeviationThreshold = standardDeviationThreshold;
    }

    public int getPercentageThreshold() {
        return percentageThreshold;
    }

    public void setPercentageThreshold(int percentageThreshold) {
        this.percentageThreshold = percentageThreshold;
    }
}
