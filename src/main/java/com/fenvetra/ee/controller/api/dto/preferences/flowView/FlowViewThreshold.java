package com.fenvetra.ee.controller.api.dto.preferences.flowView;

/**
 * Represents a threshold that is to be applied to a flow view.
 */
public class FlowViewThreshold
{
    /**
     * String constant indicating that the threshold is a static quantity. Static thresholds allow users to specify a
     * user defined value.
     */
    public final static String STATIC_THRESHOLD = "STATIC_THRESHOLD";
    /**
     * String constant indicating that the threshold is a baseline threshold.
     */
    public final static String BASELINE_THRESHOLD = "BASELINE_THRESHOLD";

    /**
     * The type of threshold to apply (static or baseline)
     */
    private String thresoldType;
    /**
     * If this threshold is a static quantity, the value that this threshold should apply
     */
    private long staticThresholdValue;

    /**
     * The type is a plain String. Nothing here limits it to STATIC_THRESHOLD or
     * BASELINE_THRESHOLD, and it is null until set.
     */
    public String getThresoldType()
    {
        return thresoldType;
    }

    public void setThresoldType(String thresoldType)
    {
        this.thresoldType = thresoldType;
    }

    /**
     * Meaningful only for STATIC_THRESHOLD. It keeps its value, 0 by default, whatever the type
     * is.
     */
    public long getStaticThresholdValue()
    {
        return staticThresholdValue;
    }

    public void setStaticThresholdValue(long staticThresholdValue)
    {
        this.staticThresholdValue = staticThresholdValue;
    }
}
