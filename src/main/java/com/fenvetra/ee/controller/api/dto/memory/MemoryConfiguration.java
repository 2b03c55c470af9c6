/*
 * Configures memory monitoring: a size polling interval in minutes, plus switches for overall
 * memory monitoring and cache framework size monitoring. getDefaultConfiguration gives the preset
 * values, while copy() returns a duplicate.
 */
package com.fenvetra.ee.controller.api.dto.memory;

import com.fenvetra.ee.controller.api.dto.AAppComponentConfigObject;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@GenProto
public class MemoryConfiguration extends AAppComponentConfigObject implements SingularitySerializable {

	@IgnoreProtoGen private static final long serialVersionUID = 1L;
	
	@IgnoreProtoGen
	public static final int DEFAULT_MEMORY_MONITORING_INTERVAL_IN_MINUTES = 10;
	
	@FieldPosition(2) private int memorySizePollingIntervalInMinutes;
	@FieldPosition(3) private boolean enableMemoryMonitoring;
	@FieldPosition(4) private boolean enableCacheFrameworkSizeMonitoring;
	
	public boolean isEnableMemoryMonitoring() {
		return enableMemoryMonitoring;
	}

	public void setEnableMemoryMonitoring(boolean enableMemoryMonitoring) {
		this.enableMemoryMonitoring = enableMemoryMonitoring;
	}

	public boolean isEnableCacheFrameworkSizeMonitoring() {
		return enableCacheFrameworkSizeMonitoring;
	}

	public void setEnableCacheFrameworkSizeMonitoring(
			boolean enableCacheFrameworkSizeMonitoring) {
		this.enableCacheFrameworkSizeMonitoring = enableCacheFrameworkSizeMonitoring;
	}

	public int getMemorySizePollingIntervalInMinutes() {
		return memorySizePollingIntervalInMinutes;
	}

	public void setMemorySizePollingIntervalInMinutes(
			int memorySizePollingIntervalInMinutes) {
		this.memorySizePollingIntervalInMinutes = memorySizePollingIntervalInMinutes;
	}
	
	/**
	 * The preset differs from a bare constructor. new MemoryConfiguration() has both switches
	 * false and an interval of 0, while this returns both true, an interval of 10 and the name
	 * MemoryConfiguration.
	 */
	public static MemoryConfiguration getDefaultConfiguration() {
		MemoryConfiguration memConfig = new MemoryConfiguration();
		
		memConfig.setName(MemoryConfiguration.class.getSimpleName());
		memConfig.setEnableCacheFrameworkSizeMonitoring(true);
		memConfig.setEnableMemoryMonitoring(true);
		memConfig.setMemorySizePollingIntervalInMinutes(DEFAULT_MEMORY_MONITORING_INTERVAL_IN_MINUTES);
		
		return memConfig;
	}
	
	/**
	 * Copies the three fields and the inherited name one by one. A field added later must be added
	 * here too, or copies fall back to false or 0.
	 */
	@Override
	public MemoryConfiguration copy() {
		MemoryConfiguration copy = new MemoryConfiguration();
		copy.setEnableCacheFrameworkSizeMonitoring(this.enableCacheFrameworkSizeMonitoring);
		copy.setEnableMemoryMonitoring(this.enableMemoryMonitoring);
		copy.setMemorySizePollingIntervalInMinutes(this.memorySizePollingIntervalInMinutes);
		copy.setName(this.getName());
		return copy;
	}
}
