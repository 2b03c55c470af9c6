/*
 * Holds the settings for one kind of transaction match point: an on/off flag, a discovery
 * configuration, an entry-point type and a list of custom match-point definitions, plus an
 * attached entity and an agent type. The three-argument constructor turns a set of custom
 * definitions into a list ordered by descending rule priority, using the nested comparator.
 * deepCopy writes part of this object's state into another instance, rebuilding the exclude-rule
 * array and wrapping the discovery settings in a new discovery config. Definitions added later
 * through addCustomMatchPointDefinition or setCustomDefinitions are stored as given, without
 * re-sorting.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.AAppComponentConfigObject;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.collections.CollectionHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Set;

public class TransactionMatchPointConfig extends AAppComponentConfigObject {

    private boolean enabled;
    private MatchPointDiscoveryConfig discoveryConfig;
    private TransactionEntryPointType entryPointType;

    /**
     * Marked transient, so Java serialization skips this list. It starts empty, so adding
     * definitions works on a default-constructed instance.
     */
    private transient ArrayList<CustomMatchPointDefinition> customDefinitions = new ArrayList<CustomMatchPointDefinition>();

    @IgnoreProtoGen
    private EntityDefinition attachedEntity;

    @IgnoreProtoGen
    private AgentType agentType;

    public TransactionMatchPointConfig() {

    }

    /**
     * Entry-point type, attached entity and agent type stay null here. A null set gives an empty
     * list rather than null.
     */
    public TransactionMatchPointConfig(boolean enabled, MatchPointDiscoveryConfig discoveryConfig,
                                       Set<CustomMatchPointDefinition> customTransactions) {
        this.enabled = enabled;
        this.discoveryConfig = discoveryConfig;
        customDefinitions = sortByPriority(customTransactions);
    }

    static class CustomMatchPointDefinitionComparator implements Comparator<CustomMatchPointDefinition> {

        //Compare in reverse order by match rule priority, i.e. 
        //higher rules come first in the list.
        public int compare(CustomMatchPointDefinition def1, CustomMatchPointDefinition def2) {
            // For priorities 5 (def1) and 2 (def2), this returns 2 - 5 = -3, so def1 sorts ahead
            // of def2.
            return def2.getMatchPointRule().getPriority() - def1.getMatchPointRule().getPriority();
        }
    }

    /**
     * Copies the set into a new list before sorting, so the sort does not modify the caller's set.
     */
    private ArrayList<CustomMatchPointDefinition> sortByPriority(Set<CustomMatchPointDefinition> customTransactions) {
        if (customTransactions == null) {
            return new ArrayList<CustomMatchPointDefinition>();
        }
        ArrayList<CustomMatchPointDefinition> sortedList = new ArrayList<CustomMatchPointDefinition>(customTransactions);
        CollectionHelper.sort(sortedList, new CustomMatchPointDefinitionComparator());
        return sortedList;
    }

    /**
     * Requires a non-null discovery config, because its exclude array is read without a check. The
     * target gets application component id 0, this object's enabled flag and its entry-point type.
     * Custom definitions, attached entity and agent type are not written.
     */
    public void deepCopy(TransactionMatchPointConfig dto) {
        super.deepCopy(dto);
        dto.setApplicationComponentId(0);
        dto.setEnabled(this.enabled);
        dto.setEntryPointType(this.entryPointType);
        MatchPointDiscoveryConfig config = this.getDiscoveryConfig();
        ExcludeRule[] sourceExcludes = config.getExcludes();
        ExcludeRule[] excludes = new ExcludeRule[sourceExcludes.length];
        for (int i = 0; i < excludes.length; i++) {
            // Each exclude rule is a new object carrying the source name and match-point rule, so
            // replacing entries in the copy's array does not touch this object's array.
            excludes[i] = new ExcludeRule(sourceExcludes[i].getName(), sourceExcludes[i].getMatchPointRule());
        }
        MatchPointDiscoveryConfig configCopy = new MatchPointDiscoveryConfig(config.isEnabled(), config.getNamingScheme(), excludes);
        // These three settings are passed to the setters as read from the source config, not
        // rebuilt here.
        configCopy.setNamingSchemeProperties(config.getNamingSchemeProperties());
        configCopy.setDiscoveryResolution(config.getDiscoveryResolution());
        configCopy.setNamingConfig(config.getNamingConfig());
        dto.setDiscoveryConfig(configCopy);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public TransactionEntryPointType getEntryPointType() {
        return entryPointType;
    }

    public void setEntryPointType(TransactionEntryPointType entryPointType) {
        this.entryPointType = entryPointType;
    }

    public MatchPointDiscoveryConfig getDiscoveryConfig() {
        return discoveryConfig;
    }

    public void setDiscoveryConfig(MatchPointDiscoveryConfig discoveryConfig) {
        this.discoveryConfig = discoveryConfig;
    }

    public ArrayList<CustomMatchPointDefinition> getCustomDefinitions() {
        return customDefinitions;
    }

    /**
     * Appends at the end without re-sorting, so after this call the list order may no longer
     * follow priority.
     */
    public void addCustomMatchPointDefinition(CustomMatchPointDefinition definition) {
        customDefinitions.add(definition);
    }

    /**
     * Replaces the list with the caller's list as given; no sort is applied.
     */
    public void setCustomDefinitions(ArrayList<CustomMatchPointDefinition> customDefinitions) {
        this.customDefinitions = customDefinitions;
    }

    public EntityDefinition getAttachedEntity() {
        return attachedEntity;
    }

    public void setAttachedEntity(EntityDefinition attachedEntity) {
        this.attachedEntity = attachedEntity;
    }

    public AgentType getAgentType() {
        return agentType;
    }

    public void setAgentType(AgentType agentType) {
        this.agentType = agentType;
    }
}
