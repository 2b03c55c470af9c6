/*
 * Bundles a start time, node id, timestamp and a map of string items for one packet, with plain
 * accessors and a debug toString.
 */
package com.fenvetra.ee.controller.api.dto;

import java.util.Map;

public class MetricStringPacket {

	
	/**
	 * Fields are package-private, so classes in this package can read and write them without the
	 * accessors.
	 */
	long startTime;
	
	long nodeId;
	
	long timestamp;
	
	/**
	 * The setter assigns this capitalised field without this., because its lowercase parameter
	 * does not shadow it.
	 */
	Map<String,String> MetricStringItems;

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getNodeId() {
		return nodeId;
	}

	public void setNodeId(long nodeId) {
		this.nodeId = nodeId;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public Map<String, String> getMetricStringItems() {
		return MetricStringItems;
	}

	public void setMetricStringItems(Map<String, String> metricStringItems) {
		MetricStringItems = metricStringItems;
	}



    @Override
    public String toString()
    {
        final String TAB = "    ";
        
        String retValue = "";
        
        // The node id is printed under the label machineInstanceId, and the string items map is
        // left out.
        retValue = "MetricPacket ( "
            + super.toString() + TAB
            + "startTime = " + this.startTime + TAB
            + "machineInstanceId = " + this.nodeId + TAB
            + "timestamp = " + this.timestamp + TAB
            + " )";
    
        return retValue;
    }
	
}
