/*
 * Holds a timestamp and a collection of info point gatherer configs as a serializable data object
 * whose annotations fix the field positions at 2 and 3 and leave the serial version out. The
 * collection stays null unless the two-argument constructor or the setter gives one.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.InfoPointGathererConfig;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.annotations.UseList;

import java.util.Collection;

@GenProto
public class InfoPointGathererConfigs implements SingularitySerializable
{
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;
    @FieldPosition(2)
    private long timestamp;
    /**
     * The UseList type names the list's element class and the position places it right after the
     * timestamp.
     */
    @UseList(type="InfoPointGathererConfig")
    @FieldPosition(3)
    private Collection<InfoPointGathererConfig> infoPointGathererConfigs = null;

    public InfoPointGathererConfigs()
    {

    }

    /**
     * The collection is kept by reference, so the caller's later changes to it show through the
     * getter.
     */
    public InfoPointGathererConfigs(long timestamp, Collection<InfoPointGathererConfig> infoPointGathererConfigs)
    {
        this.timestamp = timestamp;
        this.infoPointGathererConfigs = infoPointGathererConfigs;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public Collection<InfoPointGathererConfig> getInfoPointGathererConfigs()
    {
        return infoPointGathererConfigs;
    }

    public void setInfoPointGathererConfigs(Collection<InfoPointGathererConfig> infoPointGathererConfigs)
    {
        this.infoPointGathererConfigs = infoPointGathererConfigs;
    }

}
