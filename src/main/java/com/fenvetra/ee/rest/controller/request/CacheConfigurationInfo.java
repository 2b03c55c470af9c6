/*
 * Pairs a timestamp with one cache configuration and an array of custom cache configurations as a
 * serializable value. The annotations give each field a position (timestamp 2, cache configuration
 * 3, custom configurations 4) and mark the serial version field to be ignored. Values are held by
 * reference, with no copying.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.memory.CacheConfiguration;
import com.fenvetra.ee.controller.api.dto.memory.CustomCacheConfiguration;

@GenProto
public class CacheConfigurationInfo implements SingularitySerializable {
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;
    @FieldPosition(2)
    private long timestamp;
    @FieldPosition(3)
    private CacheConfiguration cacheConfiguration;
    @FieldPosition(4)
    private CustomCacheConfiguration[] customCacheConfigs;
    
    
    /**
     * Leaves the timestamp at 0 and both configurations null until setters fill them.
     */
    public CacheConfigurationInfo(){
        
    }

    public CacheConfigurationInfo(Long latestTimestamp, CacheConfiguration cacheConfiguration, CustomCacheConfiguration[] customCacheConfigurations){
        // latestTimestamp is a Long unboxed into a long field, so passing null throws
        // NullPointerException.
        this.timestamp = latestTimestamp;
        this.cacheConfiguration = cacheConfiguration;
        this.customCacheConfigs = customCacheConfigurations;
        
    }
    
    /**
     * @return the timestamp
     */
    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * @param timestamp the timestamp to set
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * @return the customCacheConfigs
     */
    public CustomCacheConfiguration[] getCustomCacheConfigs() {
        // Returns the held array itself, so changing its elements changes this object's state.
        return this.customCacheConfigs;
    }

    /**
     * @param customCacheConfigs the customCacheConfigs to set
     */
    public void setCustomCacheConfigs(CustomCacheConfiguration[] customCacheConfigs) {
        this.customCacheConfigs = customCacheConfigs;
    }

    /**
     * @return the cacheConfiguration
     */
    public CacheConfiguration getCacheConfiguration() {
        return this.cacheConfiguration;
    }

    /**
     * @param cacheConfig the cacheConfiguration to set
     */
    public void setCacheConfiguration(CacheConfiguration cacheConfig) {
        this.cacheConfiguration = cacheConfig;
    }

}
