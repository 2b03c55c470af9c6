/*
 * Persistent, proto-generated description of one instrumented method: its POJO method definition,
 * the custom metric definitions and data gatherer configs attached to it, and its business
 * transaction scope as a flag plus a list of ids. Setters store arrays as given, and getters
 * return them directly. copy duplicates the method definition and each metric definition and
 * gatherer config, so changes to those on the copy do not reach this object. The business
 * transaction id array stays shared between both.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.util.collections.CollectionHelper;

import java.util.ArrayList;

/**
 * An InstrumentationPoint is simply a POJO that captures a method definition
 * with a set of associated MethodInvocationDataGathererConfigs.
 */
@GenProto
public class InstrumentationPoint extends APersistentObject implements SingularitySerializable {
    /**
     * Excluded from the generated proto and used only by Java serialization.
     */
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;
    @FieldPosition(2)
    private POJOMethodDefinition methodDefinition;
    /**
     * Metrics defined by an InstrumentationPoint
     */
    @FieldPosition(3)
    private InfoPointMetricDefinition[] customMetricDefinitions;

    /**
     * Set through a varargs setter, so a call with no arguments stores an empty array rather than
     * null.
     */
    @FieldPosition(4)
    private MethodInvocationDataGathererConfig[] dataGathererConfigurations;
    @FieldPosition(5)
    private boolean applyForAllTransactions;
    @FieldPosition(6)
    private long[] businessTransactionIds;

    public InstrumentationPoint() {
    }

    /**
     * Only the fields declared in this class are carried over, and inherited state is whatever the
     * no-arg constructor leaves on the new object.
     */
    @Override
    public InstrumentationPoint copy() {
        InstrumentationPoint copy = new InstrumentationPoint();
        // A null method definition stays null on the copy.
        copy.setMethodDefinition(this.methodDefinition == null ? null : this.methodDefinition.copy());

        // A null array is skipped, leaving the copy's array null, while an empty array yields an
        // empty array on the copy.
        if (this.customMetricDefinitions != null) {
            ArrayList<InfoPointMetricDefinition> impDefs = new ArrayList<InfoPointMetricDefinition>();
            for (InfoPointMetricDefinition impDef : this.customMetricDefinitions) {
                impDefs.add(impDef.deepCopy());
            }
            // The list goes back into an array sized to its element count, so a source of 3
            // definitions gives a copy array of length 3.
            copy.setCustomMetricDefinitions(CollectionHelper.collectionToArray(impDefs,
                new InfoPointMetricDefinition[impDefs.size()]));
        }

        if (this.dataGathererConfigurations != null) {
            ArrayList<MethodInvocationDataGathererConfig> midgConfigs = new ArrayList<MethodInvocationDataGathererConfig>();
            for (MethodInvocationDataGathererConfig midgConfig : this.dataGathererConfigurations) {
                midgConfigs.add(midgConfig.deepCopy());
            }
            copy.setDataGathererConfigurations(CollectionHelper.collectionToArray(midgConfigs,
                new MethodInvocationDataGathererConfig[midgConfigs.size()]));
        }

        copy.setApplyForAllTransactions(this.applyForAllTransactions);
        // The same long array is handed over, not cloned, so writing an element through either
        // object is seen by the other.
        copy.setBusinessTransactionIds(this.businessTransactionIds);
        return copy;
    }

    public boolean isApplyForAllTransactions() {
        return applyForAllTransactions;
    }

    public void setApplyForAllTransactions(boolean applyForAllTransactions) {
        this.applyForAllTransactions = applyForAllTransactions;
    }

    public long[] getBusinessTransactionIds() {
        return this.businessTransactionIds;
    }

    public void setBusinessTransactionIds(long[] businessTransactionIds) {
        this.businessTransactionIds = businessTransactionIds;
    }

    public MethodInvocationDataGathererConfig[] getDataGathererConfigurations() {
        return dataGathererConfigurations;
    }

    /**
     * Varargs lets callers pass single configs or an existing array, and an existing array is
     * stored without copying.
     */
    public void setDataGathererConfigurations(MethodInvocationDataGathererConfig... dataGathererConfigs) {
        this.dataGathererConfigurations = dataGathererConfigs;
    }

    public InfoPointMetricDefinition[] getCustomMetricDefinitions() {
        return customMetricDefinitions;
    }

    public void setCustomMetricDefinitions(InfoPointMetricDefinition... customMetricDefinitions) {
        this.customMetricDefinitions = customMetricDefinitions;
    }

    public POJOMethodDefinition getMethodDefinition() {
        return methodDefinition;
    }

    public void setMethodDefinition(POJOMethodDefinition methodDefinition) {
        this.methodDefinition = methodDefinition;
    }
}
