/*
 * Pairs a timestamp with a map from Long keys to BTConfiguration, for serialization in positions 2
 * and 3. The map is kept by reference, and toString prints both on separate lines.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

import java.util.Map;

@GenProto
public class BTConfigurations implements SingularitySerializable {
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;
    @FieldPosition(2)
    private long timestamp;
    /**
     * The map passed in is stored as the same reference, so later changes by the caller show up
     * here.
     */
    @FieldPosition(3)
    private Map<Long,BTConfiguration> configs;

    public BTConfigurations(long timestamp, Map<Long,BTConfiguration> configs) {
        this.timestamp = timestamp;
        this.configs = configs;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Map<Long,BTConfiguration> getConfigurations() {
        return configs;
    }

    /**
     * Replaces the map that getConfigurations returns, despite the SLA-specific name.
     */
    public void setBtIdVsSLA(Map<Long, BTConfiguration> configs) {
        this.configs = configs;
    }

    /**
     * With timestamp 5 and an empty map the result is "\nBTSlaConfiguration[\ntimestamp=5\n,
     * btIdVsConfig={}\n]".
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("\nBTSlaConfiguration[");
        sb.append("\ntimestamp=").append(timestamp);
        sb.append("\n, btIdVsConfig=").append(configs);
        sb.append('\n');
        sb.append(']');
        return sb.toString();
    }
}
