/*
 * Carries a timestamp, a memory configuration and an array of instance-tracker configurations as
 * one serializable value. The annotations give each data field a fixed position from 2 to 4 and
 * keep the serial version id out of that numbering. An instance is filled either by the
 * three-argument constructor or by the no-argument constructor followed by setters.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.memory.InstanceTrackerConfiguration;
import com.fenvetra.ee.controller.api.dto.memory.MemoryConfiguration;

@GenProto
public class MemoryConfigurationInfo implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    @FieldPosition(2)
    private long timestamp;

    @FieldPosition(3)
    private MemoryConfiguration memoryConfiguration;

    /**
     * The array is stored and returned by reference, so a caller that changes its elements after
     * setting or getting it changes this object's contents too.
     */
    @FieldPosition(4)
    private InstanceTrackerConfiguration[] instanceTrackerConfigs;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public InstanceTrackerConfiguration[] getInstanceTrackerConfigs() {
        return instanceTrackerConfigs;
    }

    public void setInstanceTrackerConfigs(
            InstanceTrackerConfiguration[] instanceTrackerConfigs) {
        this.instanceTrackerConfigs = instanceTrackerConfigs;
    }

    public MemoryConfiguration getMemoryConfiguration() {
        return memoryConfiguration;
    }

    public void setMemoryConfiguration(MemoryConfiguration memoryConfiguration) {
        this.memoryConfiguration = memoryConfiguration;
    }

    /**
     * Stores the arguments as given, without copying or null checks.
     */
    public MemoryConfigurationInfo(long timestamp, MemoryConfiguration memoryConfiguration, InstanceTrackerConfiguration[] instanceTrackerConfigs) {
        this.timestamp = timestamp;
        this.memoryConfiguration = memoryConfiguration;
        this.instanceTrackerConfigs = instanceTrackerConfigs;
    }

    /**
     * Leaves the timestamp at 0 and both references null until the setters are called.
     */
    public MemoryConfigurationInfo() {
    }
}
