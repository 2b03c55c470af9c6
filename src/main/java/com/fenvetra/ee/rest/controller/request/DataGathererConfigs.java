/*
 * Pairs a timestamp with a collection of data gatherer configs as a plain serializable holder,
 * with no generation annotations on its fields.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ADataGathererConfig;

import java.util.Collection;

public class DataGathererConfigs implements SingularitySerializable
{
    private static final long serialVersionUID = 1L;

    private long timestamp;
    /**
     * Stays null when the no-argument constructor is used.
     */
    private Collection<ADataGathererConfig> dataGathererConfigs = null;

    public DataGathererConfigs()
    {

    }

    /**
     * The collection is stored by reference, so later changes by the caller show through
     * getDataGathererConfigs.
     */
    public DataGathererConfigs(long timestamp, Collection<ADataGathererConfig> dataGathererConfigs)
    {
        this.timestamp = timestamp;
        this.dataGathererConfigs = dataGathererConfigs;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public Collection<ADataGathererConfig> getDataGathererConfigs()
    {
        return dataGathererConfigs;
    }

    public void setDataGathererConfigs(Collection<ADataGathererConfig> dataGathererConfigs)
    {
        this.dataGathererConfigs = dataGathererConfigs;
    }

}
