package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.PerformanceValue;

/**
 * General DTO for stats that are not invocation type but rather are object type
 *
 *
 */
public class TrackedObjectStats extends AApplicationDiagnosticDataStats
{
	public static final String TYPE_KEY = "TYPE";
	public static final String TYPE_APPLICATION = "APPLICATION";
	public static final String TYPE_SYSTEM = "SYSTEM";
	public static final String TYPE_CUSTOM = "CUSTOM";
	/**
	 * A single current count, while the average and size are held as PerformanceValue.
	 */
	private int currentInstanceCount;

    private PerformanceValue averageNumberOfInstances;

    /**
     * Trend of the instance count held as MetricData.
     */
    private MetricData instanceCountTrend;

    private PerformanceValue size;

    /**
     * @return the currentInstanceCount
     */
    public int getCurrentInstanceCount()
    {
        return currentInstanceCount;
    }

    /**
     * @param currentInstanceCount
     *            the currentInstanceCount to set
     */
    public void setCurrentInstanceCount(int currentInstanceCount)
    {
        this.currentInstanceCount = currentInstanceCount;
    }

    public PerformanceValue getAverageNumberOfInstances()
    {
        return averageNumberOfInstances;
    }

    public void setAverageNumberOfInstances(PerformanceValue averageNumberOfInstances)
    {
        this.averageNumberOfInstances = averageNumberOfInstances;
    }

    /**
     * @return the instanceCountTrend
     */
    public MetricData getInstanceCountTrend()
    {
        return instanceCountTrend;
    }

    /**
     * @param instanceCountTrend
     *            the instanceCountTrend to set
     */
    public void setInstanceCountTrend(MetricData instanceCountTrend)
    {
        this.instanceCountTrend = instanceCountTrend;
    }

    /**
     * @return the size
     */
    public PerformanceValue getSize()
    {
        return size;
    }

    /**
     * @param size
     *            the size to set
     */
    public void setSize(PerformanceValue size)
    {
        this.size = size;
    }
}
