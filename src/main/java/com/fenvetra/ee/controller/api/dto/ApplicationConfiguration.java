/*
 * Serializable bean of application-wide settings. Each field has a plain getter and setter with no
 * checks, so any value, including null for the object fields, is stored as given. PHP call graph
 * and error settings sit in fields apart from the general ones. The modification timestamp changes
 * only through its own setter, not when other fields change.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.InstrumentationLevel;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransactionConfiguration;

/**
 * The application wide configuration sent to the app agents: call graph, error, stall and EUM settings. PHP agents get their own call graph and error settings.
 */
public class ApplicationConfiguration implements SingularitySerializable {

    /**
     * A fixed serialization version; changing it makes instances serialized with the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Starts at 0 until set.
     */
    private long lastModificationTimestamp;
    private CallGraphConfiguration callGraphConfiguration;
    /**
     * Uses the same CallGraphConfiguration type as the general setting, while PHP errors get the
     * separate PhpErrorConfiguration type.
     */
    private CallGraphConfiguration phpCallGraphConfiguration;
    private ErrorConfiguration errorConfig;
    private PhpErrorConfiguration phpErrorConfiguration;
    private StallConfiguration stallConfig;
    private EUMConfiguration eumConfiguration;
    private InstrumentationLevel instrumentationLevel;
    /**
     * Boxed, so it starts as null and can stay null, unlike the primitive fields, which start at 0
     * and false.
     */
    private Integer snapshotQuietTimePostSLAFailureInMinutes;
    private BusinessTransactionConfiguration defaultTransactionConfiguration;
    /**
     * Starts false until set.
     */
    private boolean asyncActivitySupported;

    public long getLastModificationTimestamp() {
        return lastModificationTimestamp;
    }

    public void setLastModificationTimestamp(long lastModificationTimestamp) {
        this.lastModificationTimestamp = lastModificationTimestamp;
    }

    public CallGraphConfiguration getCallGraphConfiguration() {
        return callGraphConfiguration;
    }

    public void setCallGraphConfiguration(CallGraphConfiguration callGraphConfiguration) {
        this.callGraphConfiguration = callGraphConfiguration;
    }

    public CallGraphConfiguration getPhpCallGraphConfiguration() {
        return phpCallGraphConfiguration;
    }

    public void setPhpCallGraphConfiguration(CallGraphConfiguration phpCallGraphConfiguration) {
        this.phpCallGraphConfiguration = phpCallGraphConfiguration;
    }

    public ErrorConfiguration getErrorConfig() {
        return errorConfig;
    }

    public void setErrorConfig(ErrorConfiguration errorConfig) {
        this.errorConfig = errorConfig;
    }

    public PhpErrorConfiguration getPhpErrorConfiguration() {
        return phpErrorConfiguration;
    }

    public void setPhpErrorConfiguration(PhpErrorConfiguration phpErrorConfiguration) {
        this.phpErrorConfiguration = phpErrorConfiguration;
    }

    public StallConfiguration getStallConfig() {
        return stallConfig;
    }

    public void setStallConfig(StallConfiguration stallConfig) {
        this.stallConfig = stallConfig;
    }

    public EUMConfiguration getEumConfiguration() {
        return eumConfiguration;
    }

    public void setEumConfiguration(EUMConfiguration eumConfiguration) {
        this.eumConfiguration = eumConfiguration;
    }

    public InstrumentationLevel getInstrumentationLevel() {
        return instrumentationLevel;
    }

    public void setInstrumentationLevel(InstrumentationLevel instrumentationLevel) {
        this.instrumentationLevel = instrumentationLevel;
    }

    /**
     * May return null; unboxing it into an int would then throw NullPointerException.
     */
    public Integer getSnapshotQuietTimePostSLAFailureInMinutes() {
        return snapshotQuietTimePostSLAFailureInMinutes;
    }

    public void setSnapshotQuietTimePostSLAFailureInMinutes(Integer snapshotQuietTimePostSLAFailureInMinutes) {
        this.snapshotQuietTimePostSLAFailureInMinutes = snapshotQuietTimePostSLAFailureInMinutes;
    }

    /**
     * Returns the held object itself, so changes made to it show in this configuration.
     */
    public BusinessTransactionConfiguration getDefaultTransactionConfiguration() {
        return defaultTransactionConfiguration;
    }

    public void setDefaultTransactionConfiguration(BusinessTransactionConfiguration defaultTransactionConfiguration) {
        this.defaultTransactionConfiguration = defaultTransactionConfiguration;
    }

    public boolean isAsyncActivitySupported() {
        return asyncActivitySupported;
    }

    public void setAsyncActivitySupported(boolean asyncActivitySupported) {
        this.asyncActivitySupported = asyncActivitySupported;
    }
}
