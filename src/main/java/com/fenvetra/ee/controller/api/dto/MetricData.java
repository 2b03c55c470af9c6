package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.MetricDataFrequency;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Holds metric data for a given metric item and the time range.
 * The Time Range consists of a start time, an end time, and a Time Range Type which
 * for a time series rollup type refers to granularity, and for the aggregate rollup type
 * identifies the set of data applicable to the aggregate data.
 * <p>
 * MetricData includes a sequence of dataTimeslices that hold data points of the requested
 * data within the specified time range (startTime, endTime).
 *
 */
public class MetricData implements SingularitySerializable {
    private static final long serialVersionUID = 1L;
    /**
     * Shared by getEmptyMetricData. A zero-length array has no element that a holder could
     * overwrite.
     */
    private static final MetricDataTimeslice[] EMPTY_METRIC_DATA_TIMESLICE =new MetricDataTimeslice[0];
    private String metricName;
    private long metricId;
    private MetricDataFrequency frequency;
    private MetricDataTimeslice[] dataTimeslices;

    public MetricData() {
		super();
	}

	public MetricData(long metricId) {
		super();
		this.metricId = metricId;
	}

	public String getMetricName() {
        return metricName;
    }

    public void setMetricName(String metricName) {
        this.metricName = metricName;
    }
    
    /**
     * returns a non-null MetricData Object with
     * a -1 metricId, a ONE_MIN frequency, Array of 0 dataTimeslices and an empty metricName
     * @return (non-null)
     */
    public static MetricData createEmptyMetricData() {
    	MetricData data = new MetricData();
    	data.metricId = -1;
    	data.frequency = MetricDataFrequency.ONE_MIN;
    	data.dataTimeslices = new MetricDataTimeslice[0];
    	data.metricName = "";
    	return data;
    }

    /**
     * The id of the metric for which this data exists.
     */
    public long getMetricId() {
        return metricId;
    }

    public void setMetricId(long metricId) {
        this.metricId = metricId;
    }


    public MetricDataFrequency getFrequency() {
        return frequency;
    }

    public void setFrequency(MetricDataFrequency frequency) {
        this.frequency = frequency;
    }


    /**
     * The Metric Data will be returned for 0 or more time slices in the requested time range.
     */
    public MetricDataTimeslice[] getDataTimeslices() {
        return dataTimeslices;
    }

    /**
     * Varargs: callers may pass an array or individual slices. A passed array is stored as given,
     * and calling with no arguments stores an empty array, not null.
     */
    public void setDataTimeslices(MetricDataTimeslice... dataTimeslices) {
        this.dataTimeslices = dataTimeslices;
    }

    public String toString() {
        final String TAB = "    ";
        String retValue;

        retValue = "MetricData ( "
                + super.toString() + TAB
                + "metricId = " + metricId + TAB
                + "frequency = " + frequency + TAB
                + "dataTimeslices = " + dataTimeslices + TAB
                + " )";
        return retValue;
    }

    /**
     * Builds synthetic per-minute data ending now. Slice i starts i minutes before now, newest
     * first, with value randomOffset + i. A negative duration falls back to 24 hours (1440
     * slices), and zero yields no slices. Example: duration 3 and offset 42 give values 42, 43, 44
     * at now, now-1min and now-2min. timeRangeSpecifier must not be null, and frequency is left
     * unset.
     */
    public static MetricData getFakeMetricData(long metricId, TimeRangeSpecifier timeRangeSpecifier) {
        MetricData metricData = new MetricData();
        metricData.setMetricId(metricId);
        List<MetricDataTimeslice> timeSlices = new ArrayList<MetricDataTimeslice>();
        
        long now = System.currentTimeMillis();
        long oneMin = 60 * 1000;
        
        //Create a 24hr fake set of data
        int goBackMin = 60 * 24;
        if (timeRangeSpecifier.getDurationInMinutes() >= 0) {
        	goBackMin = timeRangeSpecifier.getDurationInMinutes();
        }
        int metricValueInt = 0;
        // One offset per call, so values within a series rise by exactly 1 per slice, while
        // separate calls start at different points from 0 to 99.
        final int randomOffset = (new Random()).nextInt(100);
        for (int i = 0; i < goBackMin; i++) {
            MetricDataTimeslice timeSlice = new MetricDataTimeslice();
            timeSlice.setStartTime(new Date(now - (oneMin * i)));
            MetricValue metricValue = new MetricValue();
            metricValueInt = randomOffset + i;
            metricValue.setValue(metricValueInt);
            timeSlice.setMetricValue(metricValue);
            timeSlices.add(timeSlice);
        }
        metricData.setDataTimeslices(timeSlices.toArray(new MetricDataTimeslice[0]));
        return metricData;
    }

    /**
     * One independent fake series per id, in input order, each with its own random offset. An
     * empty id array gives an empty result.
     */
    public static MetricData[] getFakeMetricData(long[] metricIds, TimeRangeSpecifier timeRangeSpecifier) {
       List<MetricData> retDataList = new ArrayList<MetricData>();
       for (long id : metricIds) {
           retDataList.add(MetricData.getFakeMetricData(id,  timeRangeSpecifier));
       }
       return retDataList.toArray(new MetricData[0]);
   }

    
    /**
     * Construct a new metric data object with no timeslices.
     * @return new MetricData with an empty timeslice array
     */
    public static MetricData getEmptyMetricData() {
    	// Unlike createEmptyMetricData, metricId stays 0 and frequency and metricName stay null.
    	MetricData data = new MetricData();
    	data.setDataTimeslices(EMPTY_METRIC_DATA_TIMESLICE);
    	return data;
    }
    
    /**
     * This utility method safely extracts the value from the first timeslice in MetricData
     * @param data 
     * @return (non null)
     */
    public static MetricValue getSafeMetricValueForTimeslice(MetricData data) {
    	// A null data object, a null or empty slice array, and a null value in the first slice all
    	// become a MetricValue of 0.
    	MetricValue value = getMetricValueForFirstTimeslice(data);
    	if(value == null){
    		return new MetricValue(0);
    	}
    	return value;
    }
    
    /**
     * This utility method safely extracts the value from the first timeslice in MetricData
     * @param data
     * @param defaultToZero if no value, return 0 (if true), return -1 if false
     * @return a valid long value
     */
    public static long getMetricValueForFirstTimeslice(MetricData data, boolean defaultToZero){
    	MetricValue value = getMetricValueForFirstTimeslice(data);
    	if( value == null){
    		// With defaultToZero false, -1 marks "no value" so callers can tell it apart from a
    		// real zero.
    		return defaultToZero ? 0 : -1;
    	}
    	return value.getValue();
    }
    
    /**
     * Returns the value if one exists, otherwise null.
     * @param data
     * @return may be null if no data exists
     */
    public static MetricValue getMetricValueForFirstTimeslice(MetricData data){
    	// Only index 0 is read. Whether that is the oldest or newest slice depends on how the
    	// producer ordered them.
    	if(data == null){
    		return null;
    	}
    	MetricDataTimeslice[] dataTimeslices = data.getDataTimeslices();
    	if(dataTimeslices ==  null || dataTimeslices.length == 0){
    		return null;
    	}
    	return dataTimeslices[0].getMetricValue();
    }
}
