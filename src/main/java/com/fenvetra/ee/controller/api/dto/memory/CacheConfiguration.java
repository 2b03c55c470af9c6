/*
 * Configures cache monitoring for an application component with two disable flags. It offers a
 * preset through getDefaultConfiguration and builds duplicates through copy(). The data fields
 * carry @FieldPosition numbers, here 2 and 3.
 */
package com.fenvetra.ee.controller.api.dto.memory;

import com.fenvetra.ee.controller.api.dto.AAppComponentConfigObject;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@GenProto
public class CacheConfiguration extends AAppComponentConfigObject implements SingularitySerializable {
	
	@IgnoreProtoGen private static final long serialVersionUID = 1L;
	
	@FieldPosition(2) private boolean disableCacheMonitoring;
	@FieldPosition(3) private boolean disableStandardCacheFrameworks;
	
	public boolean isDisableCacheMonitoring() {
		return disableCacheMonitoring;
	}
	public void setDisableCacheMonitoring(boolean disableCacheMonitoring) {
		this.disableCacheMonitoring = disableCacheMonitoring;
	}
	public boolean isDisableStandardCacheFrameworks() {
		return disableStandardCacheFrameworks;
	}
	public void setDisableStandardCacheFrameworks(
			boolean disableStandardCacheFrameworks) {
		this.disableStandardCacheFrameworks = disableStandardCacheFrameworks;
	}
	
	/**
	 * Sets the name to the simple class name, CacheConfiguration, and both flags to false. That
	 * matches the boolean defaults of a new instance but keeps the preset explicit.
	 */
	public static CacheConfiguration getDefaultConfiguration() {
		CacheConfiguration config = new CacheConfiguration();
		
		config.setName(CacheConfiguration.class.getSimpleName());
		config.setDisableCacheMonitoring(false);
		config.setDisableStandardCacheFrameworks(false);

		return config;
	}
	
	/**
	 * Copies field by field. A field added to this class must also be set here, or copies will
	 * hold its default.
	 */
	@Override
	public CacheConfiguration copy() {
		CacheConfiguration copy = new CacheConfiguration();
		copy.setName(this.getName());
		copy.setDisableCacheMonitoring(this.disableCacheMonitoring);
		copy.setDisableStandardCacheFrameworks(this.disableStandardCacheFrameworks);
		return copy;
	}
}
