/*
 * Holds one custom metric definition for proto generation: a name inherited from AConfigObject, an
 * optional method invocation data gatherer config, a metric id and a time rollup type.
 * FieldPosition fixes each field's slot in the generated message. deepCopy gives a new instance
 * whose gatherer config is deep-copied, while the id and rollup type are assigned directly.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;

@GenProto
public class InfoPointMetricDefinition extends AConfigObject implements SingularitySerializable {
    /**
     * Kept out of the generated proto by IgnoreProtoGen; it matters only to Java serialization.
     */
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;
    @FieldPosition(2)
    private MethodInvocationDataGathererConfig methodDataGathererConfig;
    @FieldPosition(3)
    private long metricId;
    @FieldPosition(4)
    private MetricTimeRollupType metricTimeRollupType;

    /**
     * Carries over only the name and the three fields declared here, read through the getters, so
     * the new object shares no gatherer config with this one.
     */
    public InfoPointMetricDefinition deepCopy() {
        InfoPointMetricDefinition infoPointMetricDefinition = new InfoPointMetricDefinition();
        infoPointMetricDefinition.setName(getName());
        MethodInvocationDataGathererConfig methodDataGathererConfig = getMethodDataGathererConfig();
        // A null gatherer config stays null on the copy instead of calling deepCopy on null.
        if (methodDataGathererConfig != null) {
            infoPointMetricDefinition.setMethodDataGathererConfig(methodDataGathererConfig.deepCopy());
        }
        infoPointMetricDefinition.setMetricId(getMetricId());
        infoPointMetricDefinition.setMetricTimeRollupType(getMetricTimeRollupType());
        return infoPointMetricDefinition;
    }

    public MethodInvocationDataGathererConfig getMethodDataGathererConfig() {
        return methodDataGathererConfig;
    }

    public void setMethodDataGathererConfig(MethodInvocationDataGathererConfig methodDataGathererConfig) {
        this.methodDataGathererConfig = methodDataGathererConfig;
    }

    public long getMetricId() {
        return metricId;
    }

    public void setMetricId(long metricId) {
        this.metricId = metricId;
    }

    public MetricTimeRollupType getMetricTimeRollupType() {
        return metricTimeRollupType;
    }

    public void setMetricTimeRollupType(MetricTimeRollupType metricTimeRollupType) {
        this.metricTimeRollupType = metricTimeRollupType;
    }
}
