/*
 * Describes one metric by name, its time rollup, cluster rollup and hole handling types, a numeric
 * id and an optional alert config id, and converts these to a RawMetricIdentifier DTO. Equality
 * and hashing use the name alone, so identifiers that differ only in rollup types, id or alert
 * config id collide as map keys. The id starts at 0 in a volatile-long wrapper and can be assigned
 * later through setId, with the new value visible across threads.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.RawMetricIdentifier;
import com.fenvetra.ee.util.javaspecific.atomic.AgentVolatileLongImpl;
import com.fenvetra.ee.util.spi.IAgentVolatileLong;

public class AgentRawMetricIdentifier
{
	/**
	 * The only changing numeric state; held in a volatile wrapper so an id set on one thread is
	 * seen by readers such as getId and toDTO on another.
	 */
	private IAgentVolatileLong id;

    private final String name;

    private final MetricTimeRollupType timeRollupType;

    private final MetricClusterRollupType clusterRollupType;

    private final MetricHoleHandlingType holeType;

    private String liteAlertConfigId;

    public AgentRawMetricIdentifier(String name, MetricTimeRollupType timeRollupType,
                                    MetricClusterRollupType clusterRollupType, MetricHoleHandlingType holeType)
    {
        // A null name is rejected here because hashCode and equals dereference it without checks.
        if (name == null)
        {
            throw new IllegalArgumentException("Name cannot be null");
        }

        this.name = name;
        this.timeRollupType = timeRollupType;
        this.clusterRollupType = clusterRollupType;
        this.holeType = holeType;
        this.id = new AgentVolatileLongImpl(0);
    }

    /**
     * Same as the four-argument constructor but also sets the alert config id, which otherwise
     * stays null until setLiteAlertConfigId is called.
     */
    public AgentRawMetricIdentifier(String name, MetricTimeRollupType timeRollupType,
                                    MetricClusterRollupType clusterRollupType, MetricHoleHandlingType holeType, String liteAlertConfigId)
    {
        if (name == null)
        {
            throw new IllegalArgumentException("Name cannot be null");
        }

        this.name = name;
        this.timeRollupType = timeRollupType;
        this.clusterRollupType = clusterRollupType;
        this.holeType = holeType;
        this.id = new AgentVolatileLongImpl(0);
        this.liteAlertConfigId = liteAlertConfigId;
    }

    public MetricHoleHandlingType getHoleType()
    {
        return holeType;
    }
	
    public long getId()
    {
        return this.id.get();
    }

	public void setId(long idVal)
	{
		this.id.set(idVal);
	}

    public MetricTimeRollupType getTimeRollupType()
    {
        return timeRollupType;
    }

    public MetricClusterRollupType getClusterRollupType()
    {
        return clusterRollupType;
    }

    public String getName()
    {
        return name;
    }

    public String getLiteAlertConfigId()
    {
        return liteAlertConfigId;
    }

    public void setLiteAlertConfigId(String liteAlertConfig)
    {
        this.liteAlertConfigId = liteAlertConfig;
    }

    @Override
    public int hashCode()
    {
        return name.hashCode();
    }

    @Override
    public boolean equals(Object o)
    {
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if (!(o instanceof AgentRawMetricIdentifier))
        {
            return false;
        }
        AgentRawMetricIdentifier other = (AgentRawMetricIdentifier) o;
        return other.name.equals(name);
    }

    @Override
    public String toString()
    {
        return "Metric Identifier[" + name + "] ID[" + this.id + "]";
    }

    public RawMetricIdentifier toDTO()
    {
        RawMetricIdentifier dto = new RawMetricIdentifier();
        dto.setName(name);
        dto.setClusterRollupType(clusterRollupType);
        dto.setHoleType(holeType);
        // Reads the id at call time, so a DTO built before setId carries 0.
        dto.setId(this.id.get());
        dto.setTimeRollupType(timeRollupType);
        dto.setLiteAlertConfigId(liteAlertConfigId);
        return dto;
    }
}
