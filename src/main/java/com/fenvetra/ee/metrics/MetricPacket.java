/*
 * Holds one batch of metric items plus its header fields: start time, node id, timestamp and agent
 * type, and a count of invalid metrics. Items are appended in arrival order to a list that
 * addMetric and addMetrics extend and that getMetrics hands out directly. setMetrics replaces that
 * list, so later adds go into whatever list was passed in. toString writes the header and then
 * each item on its own line.
 */
package com.fenvetra.ee.metrics;

import com.fenvetra.ee.controller.api.constants.AgentType;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class MetricPacket
{

	long startTime;
	long nodeId;
	long timestamp;
	AgentType agentType;
	/**
	 * Starts as an empty LinkedList from the constructor; getMetrics returns this same list, so a
	 * caller that changes it changes the packet.
	 */
	List<MetricPacketItem> metrics;

	/**
	 * Only stored and returned here; nothing in this class computes or checks it.
	 */
	private int numberOfInvalidMetrics;

	/**
	 * Maintain a list in an insertion-ordered form
	 *
	 */
	public MetricPacket()
	{
		metrics = new LinkedList<>();
	}

	public AgentType getAgentType()
	{
		return agentType;
	}


	public void setAgentType(AgentType agentType)
	{
		this.agentType = agentType;
	}

	/**
	 * @return Returns the startTime.
	 */
	public long getStartTime()
	{
		return startTime;
	}

	/**
	 * @param startTime The startTime to set.
	 */
	public void setStartTime(long startTime)
	{
		this.startTime = startTime;
	}

	/**
     * @return Returns the nodeId
     */
	public long getNodeId()
	{
        return nodeId;
    }

    public void setNodeId(long node)
    {
        this.nodeId = node;
    }
    /**
	 * @return Returns the timestamp.
	 */
	public long getTimestamp()
	{
		return timestamp;
	}
	/**
	 * @param timestamp The timestamp to set.
	 */
	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}
	/**
	 * @return Returns the metrics.
	 */
	public List<MetricPacketItem> getMetrics()
	{
		return metrics;
	}
	/**
	 * @param metrics The metrics to set.
	 */
	public void setMetrics(List<MetricPacketItem> metrics)
	{
		this.metrics = metrics;
	}

	public void addMetric(MetricPacketItem metric)
	{
		// Appends at the end, so items keep the order in which they were added.
		metrics.add(metric);
	}

	public void addMetrics(Collection<MetricPacketItem> metrics)
	{
		// Items are appended in the collection's iteration order; an empty collection leaves the
		// list unchanged.
		this.metrics.addAll(metrics);
	}
	public String toString()
	{
	    final String TAB = "    ";

	    String retValue = "";

	    retValue = "\n"
	        + "MetricPacket ( "
	        + super.toString() + TAB
	        + "startTime = " + this.startTime + TAB
	        + "machineInstanceId = " + this.nodeId + TAB
	        + "timestamp = " + this.timestamp + TAB
	        + "metrics = " + this.timestamp + TAB
	        + "\n"
	    ;

	    // Each item's own toString output is placed on a separate line between the header and the
	    // closing parenthesis.
	    for(MetricPacketItem item : getMetrics()) {
	    	retValue += item.toString()+"\n";
	    }

	    retValue += "\n )";

	    return retValue;
	}
	
	
	
	public int getNumberOfInvalidMetrics()
	{
		return numberOfInvalidMetrics;
	}
	
	public void setNumberOfInvalidMetrics(int numberOfInvalidMetrics)
	{
		this.numberOfInvalidMetrics = numberOfInvalidMetrics;
	}
}
