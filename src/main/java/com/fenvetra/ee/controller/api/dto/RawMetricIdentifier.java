/*
 * Identifies a metric by numeric id, by name or by both, together with its rollup, hole handling
 * and agent attributes. Every field but the id is transient, so Java serialization carries only
 * the id and the other fields come back null. Equality and hashing use the name when it is present
 * and fall back to the id. The text forms show the id when it is positive and the name otherwise.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@GenProto
public class RawMetricIdentifier implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    @FieldPosition(2)
    private long id;

    /**
     * Transient, so absent after Java deserialization; equals and hashCode then fall back to the
     * id.
     */
    @FieldPosition(3)
    private transient String name;

    @FieldPosition(4)
    private transient MetricTimeRollupType timeRollupType;

    @FieldPosition(5)
    private transient MetricClusterRollupType clusterRollupType;

    @FieldPosition(6)
    private transient MetricHoleHandlingType holeType;

    @FieldPosition(7)
    private transient AgentType agentType;

    @FieldPosition(8)
    private transient String liteAlertConfigId;

    public RawMetricIdentifier() {
    }

    public RawMetricIdentifier(long metricId) {
        this.id = metricId;
    }

    public MetricHoleHandlingType getHoleType() {
        return holeType;
    }

    public void setHoleType(MetricHoleHandlingType holeType) {
        this.holeType = holeType;
    }

    public AgentType getAgentType() {
        return agentType;
    }

    public void setAgentType(AgentType agentType) {
        this.agentType = agentType;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public MetricTimeRollupType getTimeRollupType() {
        return timeRollupType;
    }

    public MetricClusterRollupType getClusterRollupType() {
        return clusterRollupType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimeRollupType(MetricTimeRollupType timeRollupType) {
        this.timeRollupType = timeRollupType;
    }

    public void setClusterRollupType(MetricClusterRollupType clusterRollupType) {
        this.clusterRollupType = clusterRollupType;
    }

    public String getLiteAlertConfigId() {
        return liteAlertConfigId;
    }

    public void setLiteAlertConfigId(String liteAlertConfigId) {
        this.liteAlertConfigId = liteAlertConfigId;
    }

    @Override
    public int hashCode() {
        // The name's hash is used when a name is present; otherwise the id is narrowed to int,
        // keeping its low 32 bits, e.g. id 42 hashes to 42.
        if (name != null) {
            return name.hashCode();
        }
        return (int) id;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RawMetricIdentifier)) {
            return false;
        }
        RawMetricIdentifier other = ((RawMetricIdentifier) o);
        // When this side has a name, the names are compared if the other also has one, and the ids
        // decide if it has none. Without a name here, only the ids are compared, even if the other
        // has a name.
        if (getName() != null) {
            if (other.getName() == null) {
                return other.getId() == getId();
            } else {
                return other.getName().equals(getName());
            }
        }
        return other.getId() == getId();
    }

    @Override
    public String toString() {
        // An id of zero or less, as the no-argument constructor leaves, shows the name instead,
        // which may be null.
        if (id > 0) {
            return "Metric Identifier[" + id + "]";
        }
        return "Metric Name[" + name + "]";
    }

    public String print() {
        if (id > 0) {
            return "id='" + id + '\'';
        } else {
            return "name='" + name + '\'';
        }
    }
}
