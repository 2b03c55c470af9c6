/*
 * Holds one snapshot of custom exit point definitions and backend discovery configs together with
 * a timestamp, as a serializable data object. The annotations give the fields positions 2, 3 and 4
 * and leave the serial version out of generation. Neither constructor nor setter swaps in an empty
 * collection, so either collection can be null.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.CustomExitPointDefinition;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.annotations.UseList;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryConfig;

import java.util.Collection;

@GenProto
public class CustomExitPointDefinitons implements SingularitySerializable
{
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    @FieldPosition(2)
    private long timestamp;
    /**
     * The UseList type names the element class of the list, and FieldPosition fixes its slot after
     * the timestamp.
     */
    @UseList(type="CustomExitPointDefinition")
    @FieldPosition(3)
    private Collection<CustomExitPointDefinition> definitions = null;
    @UseList(type="BackendDiscoveryConfig")
    @FieldPosition(4)
    private Collection<BackendDiscoveryConfig> backendConfigs = null;

    public CustomExitPointDefinitons()
    {
    }

    /**
     * Only the definitions are set here, so backendConfigs stays null until setBackendConfigs is
     * called.
     */
    public CustomExitPointDefinitons(long timestamp, Collection<CustomExitPointDefinition> configs)
    {
        this.timestamp = timestamp;
        this.definitions = configs;
    }

    /**
     * The copy takes the same collection references as defs rather than new lists, so adding to
     * one object's definitions also shows in the other; a null defs throws NullPointerException at
     * the first getter call.
     */
    public CustomExitPointDefinitons(CustomExitPointDefinitons defs)
    {
        setTimestamp(defs.getTimestamp());
        setDefinitions(defs.definitions);
        setBackendConfigs(defs.backendConfigs);
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public Collection<CustomExitPointDefinition> getDefinitions()
    {
        return definitions;
    }

    public void setDefinitions(Collection<CustomExitPointDefinition> configs)
    {
        this.definitions = configs;
    }

    public Collection<BackendDiscoveryConfig> getBackendConfigs()
    {
        return backendConfigs;
    }

    public void setBackendConfigs(Collection<BackendDiscoveryConfig> configs)
    {
        this.backendConfigs = configs;
    }
}
