/*
 * Holds the criteria for selecting event stream items: arrays of entity ids, a time range, a row
 * cap, and the wanted kinds of events. The wanted kinds are kept in two forms: one boolean flag
 * per kind, and arrays of event type wrappers and request user experiences. The setters never keep
 * these forms in step. After changing one form, a caller must run
 * setupEventTypesAndUserExperiencesFromBooleans (flags to arrays) or
 * setupBooleanFlagsFromEventTypesAndUserExperiences (arrays to flags). Two policy-filter helpers
 * read the transaction, component and node id arrays, either to test whether any are given or to
 * turn them into EntityDefinition values.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestUserExperience;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventStreamItemFilter extends APersistentObject
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Policy ids are stored and returned but not read by either policy-filter helper, which look
     * only at transaction, component and node ids.
     */
    private long[] policyIds;
    /**
     * Array form of the wanted event types. Each entry is keyed by its event type string, which
     * must equal an EventType constant name for setupBooleanFlagsFromEventTypesAndUserExperiences
     * to turn it into a flag. setupEventTypesAndUserExperiencesFromBooleans replaces the whole
     * array.
     */
    private EventNotificationTypeWrapper[] eventTypeWrappers;
    /**
     * Array form of the request experiences. Unlike the wrappers, existing entries survive
     * setupEventTypesAndUserExperiencesFromBooleans, and the flags only append to them.
     */
    private RequestUserExperience[] requestExperiences;
    
    /**
     * Application ids are carried like policy ids; the entity helpers below skip them.
     */
    private long[] applicationIds;
    /**
     * This array and the next two feed hasEntitiesForPolicyFilter and
     * getAffectedEntitiesForPolicyFilter, and both treat a null array the same as an empty one.
     */
    private long[] businessTransactionIds;
    private long[] applicationComponentIds;
    private long[] applicationComponentNodeIds;
    /**
     * Stays null until a non-null value is set, and setTimeRange ignores null, so the setter
     * cannot clear it once set.
     */
    private TimeRangeSpecifier timeRange; 

    /**
     * One flag per selectable kind. Each flag maps to one EventType name or one
     * RequestUserExperience; allError maps to one of each. The two setup methods translate between
     * these flags and the two arrays above.
     */
    private boolean policyViolationStarted;
    private boolean policyViolationWarningToCritical;
    private boolean policyViolationCriticalToWarning;
    private boolean policyViolationEnded;
    /**
     * This flag and the next two map to request experiences, not to event types.
     */
    private boolean slowRequest;
    private boolean verySlowRequest;
    private boolean stalledRequest;
    /**
     * The only flag tied to both arrays: APPLICATION_ERROR among the wrappers and ERROR among the
     * experiences.
     */
    private boolean allError;
    private boolean codeDeadlock;
    private boolean resourcePoolLimit;
    private boolean applicationDeployment;
    private boolean appServerRestart;
    private boolean appConfigChange;
    private boolean license;
    private boolean controllerDiskSpaceLow;
    private boolean agentVersionNewerThanController;
    private boolean agentEnabledDisabled;
    private boolean bytecodeTransformerLog;
    private boolean diagnosticSession;
    private boolean internalUIEvent;
    private boolean agentEvent;
    private boolean appDynamicsInternalDiagnostics;
    private boolean memoryLeakDiagnostics;
    private boolean systemLog;
    private boolean activityTrace;
    private boolean objectContentSummary;
    private boolean appDynamicsData;
    private boolean azureAutoScaling;
    private boolean agentDiagnostics;
    private boolean memory;
    private boolean custom;

    /**
     * Row cap carried as is. It defaults to 0, and nothing in this class checks its range.
     */
    private int maxRows;
    /**
     * The error ids and the flags below are carried options; no method in this class reads them.
     */
    private long[] errorIDs;
    private boolean needProps;
    private boolean firstInChain;
    /**
     * Neither setup method reads this flag; they look only at the per-kind flags.
     */
    private boolean fetchAllEventTypes;
    private boolean debugEventCounts;

    /**
     * A new filter has every flag false and every array and the time range null. Running
     * setupEventTypesAndUserExperiencesFromBooleans on it therefore yields two empty arrays.
     */
    public EventStreamItemFilter() {
    }

    /**
     * The array getters and setters return and keep the caller's own array reference, so changing
     * that array elsewhere changes this filter too.
     */
    public long[] getApplicationIds() {
        return applicationIds;
    }

    public void setApplicationIds(long[] applicationIds) {
        this.applicationIds = applicationIds;
    }

    public long[] getBusinessTransactionIds() {
        return businessTransactionIds;
    }

    public void setBusinessTransactionIds(long[] businessTransactionIds) {
        this.businessTransactionIds = businessTransactionIds;
    }

    public long[] getApplicationComponentIds() {
        return applicationComponentIds;
    }

    public void setApplicationComponentIds(long[] applicationComponentIds) {
        this.applicationComponentIds = applicationComponentIds;
    }

    public long[] getApplicationComponentNodeIds() {
        return applicationComponentNodeIds;
    }

    public void setApplicationComponentNodeIds(long[] applicationComponentNodeIds) {
        this.applicationComponentNodeIds = applicationComponentNodeIds;
    }

    public long[] getPolicyIds() {
        return policyIds;
    }

    public void setPolicyIds(long[] policyIds) {
        this.policyIds = policyIds;
    }

    public TimeRangeSpecifier getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(TimeRangeSpecifier timeRange) {
        // A null argument leaves the previous range in place instead of clearing it.
        if (timeRange != null) {
            this.timeRange = timeRange;
        }
    }

    /**
     * The flag accessors only read or write their field. The event type and experience arrays do
     * not change until setupEventTypesAndUserExperiencesFromBooleans runs.
     */
    public boolean isPolicyViolationStarted() {
        return policyViolationStarted;
    }

    public void setPolicyViolationStarted(boolean policyViolationStarted) {
        this.policyViolationStarted = policyViolationStarted;
    }

    public boolean isPolicyViolationWarningToCritical() {
        return policyViolationWarningToCritical;
    }

    public void setPolicyViolationWarningToCritical(boolean policyViolationWarningToCritical) {
        this.policyViolationWarningToCritical = policyViolationWarningToCritical;
    }

    public boolean isPolicyViolationCriticalToWarning() {
        return policyViolationCriticalToWarning;
    }

    public void setPolicyViolationCriticalToWarning(boolean policyViolationCriticalToWarning) {
        this.policyViolationCriticalToWarning = policyViolationCriticalToWarning;
    }

    public boolean isPolicyViolationEnded() {
        return policyViolationEnded;
    }

    public void setPolicyViolationEnded(boolean policyViolationEnded) {
        this.policyViolationEnded = policyViolationEnded;
    }

    public boolean isSlowRequest() {
        return slowRequest;
    }

    public void setSlowRequest(boolean slowRequest) {
        this.slowRequest = slowRequest;
    }

    public boolean isVerySlowRequest() {
        return verySlowRequest;
    }

    public void setVerySlowRequest(boolean verySlowRequest) {
        this.verySlowRequest = verySlowRequest;
    }

    public boolean isStalledRequest() {
        return stalledRequest;
    }

    public void setStalledRequest(boolean stalledRequest) {
        this.stalledRequest = stalledRequest;
    }

    public boolean isAllError() {
        return allError;
    }

    /**
     * Setting this alone adds neither APPLICATION_ERROR nor ERROR. Both are added only when
     * setupEventTypesAndUserExperiencesFromBooleans runs.
     */
    public void setAllError(boolean allError) {
        this.allError = allError;
    }

    public boolean isCodeDeadlock() {
        return codeDeadlock;
    }

    public void setCodeDeadlock(boolean codeDeadlock) {
        this.codeDeadlock = codeDeadlock;
    }

    public boolean isResourcePoolLimit() {
        return resourcePoolLimit;
    }

    public void setResourcePoolLimit(boolean resourcePoolLimit) {
        this.resourcePoolLimit = resourcePoolLimit;
    }

    public boolean isApplicationDeployment() {
        return applicationDeployment;
    }

    public void setApplicationDeployment(boolean applicationDeployment) {
        this.applicationDeployment = applicationDeployment;
    }

    public boolean isAppServerRestart() {
        return appServerRestart;
    }

    public void setAppServerRestart(boolean appServerRestart) {
        this.appServerRestart = appServerRestart;
    }

    public boolean isAppConfigChange() {
        return appConfigChange;
    }

    public void setAppConfigChange(boolean appConfigChange) {
        this.appConfigChange = appConfigChange;
    }

    public boolean isLicense() {
        return license;
    }

    public void setLicense(boolean license) {
        this.license = license;
    }

    public boolean isControllerDiskSpaceLow() {
        return controllerDiskSpaceLow;
    }

    public void setControllerDiskSpaceLow(boolean controllerDiskSpaceLow) {
        this.controllerDiskSpaceLow = controllerDiskSpaceLow;
    }

    public boolean isAgentVersionNewerThanController() {
        return agentVersionNewerThanController;
    }

    public void setAgentVersionNewerThanController(boolean agentVersionNewerThanController) {
        this.agentVersionNewerThanController = agentVersionNewerThanController;
    }

    public boolean isAgentEnabledDisabled() {
        return agentEnabledDisabled;
    }

    public void setAgentEnabledDisabled(boolean agentEnabledDisabled) {
        this.agentEnabledDisabled = agentEnabledDisabled;
    }

    public boolean isBytecodeTransformerLog() {
        return bytecodeTransformerLog;
    }

    public void setBytecodeTransformerLog(boolean bytecodeTransformerLog) {
        this.bytecodeTransformerLog = bytecodeTransformerLog;
    }

    public boolean isDiagnosticSession() {
        return diagnosticSession;
    }

    public void setDiagnosticSession(boolean diagnosticSession) {
        this.diagnosticSession = diagnosticSession;
    }

    public boolean isInternalUIEvent() {
        return internalUIEvent;
    }

    public void setInternalUIEvent(boolean internalUIEvent) {
        this.internalUIEvent = internalUIEvent;
    }

    public boolean isAgentEvent() {
        return agentEvent;
    }

    public void setAgentEvent(boolean agentEvent) {
        this.agentEvent = agentEvent;
    }

    public boolean isAppDynamicsInternalDiagnostics() {
        return appDynamicsInternalDiagnostics;
    }

    public void setAppDynamicsInternalDiagnostics(boolean appDynamicsInternalDiagnostics) {
        this.appDynamicsInternalDiagnostics = appDynamicsInternalDiagnostics;
    }

    public boolean isMemoryLeakDiagnostics() {
        return memoryLeakDiagnostics;
    }

    public void setMemoryLeakDiagnostics(boolean memoryLeakDiagnostics) {
        this.memoryLeakDiagnostics = memoryLeakDiagnostics;
    }

    public boolean isSystemLog() {
        return systemLog;
    }

    public void setSystemLog(boolean systemLog) {
        this.systemLog = systemLog;
    }

    public boolean isActivityTrace() {
        return activityTrace;
    }

    public void setActivityTrace(boolean activityTrace) {
        this.activityTrace = activityTrace;
    }

    public boolean isObjectContentSummary() {
        return objectContentSummary;
    }

    public void setObjectContentSummary(boolean objectContentSummary) {
        this.objectContentSummary = objectContentSummary;
    }

    public boolean isAppDynamicsData() {
        return appDynamicsData;
    }

    public void setAppDynamicsData(boolean appDynamicsData) {
        this.appDynamicsData = appDynamicsData;
    }

    public boolean isAzureAutoScaling() {
        return azureAutoScaling;
    }

    public void setAzureAutoScaling(boolean azureAutoScaling) {
        this.azureAutoScaling = azureAutoScaling;
    }

    public boolean isAgentDiagnostics() {
        return agentDiagnostics;
    }
    
    public void setAgentDiagnostics(boolean agentDiagnostics) {
        this.agentDiagnostics = agentDiagnostics;
    }

    public boolean isMemory() {
        return memory;
    }

    public void setMemory(boolean memory) {
        this.memory = memory;
    }

    public boolean isCustom() {
        return custom;
    }


    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public int getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }

    public long[] getErrorIDs() {
        return errorIDs;
    }

    public void setErrorIDs(long[] errorIDs) {
        this.errorIDs = errorIDs;
    }

    public boolean isNeedProps() {
        return needProps;
    }

    public void setNeedProps(boolean needProps) {
        this.needProps = needProps;
    }

    public boolean isFirstInChain() {
        return firstInChain;
    }

    public void setFirstInChain(boolean firstInChain) {
        this.firstInChain = firstInChain;
    }

    public boolean isFetchAllEventTypes() {
        return fetchAllEventTypes;
    }

    public void setFetchAllEventTypes(boolean fetchAllEventTypes) {
        this.fetchAllEventTypes = fetchAllEventTypes;
    }

    public boolean isDebugEventCounts() {
        return debugEventCounts;
    }

    public void setDebugEventCounts(boolean debugEventCounts) {
        this.debugEventCounts = debugEventCounts;
    }

    /**
     * True when at least one of the transaction, component or node arrays is non-null and
     * non-empty; application and policy ids are not counted. For example, transactions null,
     * components {} and nodes {4} gives true, while all three null or empty gives false.
     */
    public boolean hasEntitiesForPolicyFilter() {
        return (businessTransactionIds != null && businessTransactionIds.length > 0) ||
                (applicationComponentIds != null && applicationComponentIds.length > 0) ||
                (applicationComponentNodeIds != null && applicationComponentNodeIds.length > 0);
    }

    /**
     * Builds one EntityDefinition per id in the order transactions, components, nodes, keeping
     * each array's order and any repeated id. With transactions {5, 7} and nodes {9}, the result
     * is BUSINESS_TRANSACTION 5, BUSINESS_TRANSACTION 7, APPLICATION_COMPONENT_NODE 9. When all
     * three arrays are null or empty, it returns an empty array, never null.
     */
    public EntityDefinition[] getAffectedEntitiesForPolicyFilter() {
        List<EntityDefinition> results = new ArrayList<>();
        if (businessTransactionIds != null) {
            for (long btId : businessTransactionIds) {
                results.add(new EntityDefinition(EntityType.BUSINESS_TRANSACTION, btId));
            }
        }
        if (applicationComponentIds != null) {
            for (long acId : applicationComponentIds) {
                results.add(new EntityDefinition(EntityType.APPLICATION_COMPONENT, acId));
            }
        }
        if (applicationComponentNodeIds != null) {
            for (long acnId : applicationComponentNodeIds) {
                results.add(new EntityDefinition(EntityType.APPLICATION_COMPONENT_NODE, acnId));
            }
        }

        // The presized array is filled by toArray and returned, so its length equals the number of
        // ids collected.
        return results.toArray(new EntityDefinition[results.size()]);
    }

    /**
     * Null until set directly or until setupEventTypesAndUserExperiencesFromBooleans runs.
     */
    public EventNotificationTypeWrapper[] getEventTypeWrappers() {
        return eventTypeWrappers;
    }

    public void setEventTypeWrappers(EventNotificationTypeWrapper[] eventTypeWrappers) {
        this.eventTypeWrappers = eventTypeWrappers;
    }

    public RequestUserExperience[] getRequestExperiences() {
        return requestExperiences;
    }

    public void setRequestExperiences(RequestUserExperience[] requestExperiences) {
        this.requestExperiences = requestExperiences;
    }

    /**
     * Rebuilds both arrays from the flags. Wrappers are built from scratch, so any wrapper set
     * earlier is dropped, while existing request experiences are copied first and the flag-driven
     * ones appended after them. Each wrapper gets the EventType constant's name and null as its
     * second argument. With slowRequest and allError true and requestExperiences null, the result
     * is wrappers [APPLICATION_ERROR] and experiences [SLOW, ERROR].
     */
    public void setupEventTypesAndUserExperiencesFromBooleans() {
        List<EventNotificationTypeWrapper> newEventTypeWrappers = new ArrayList<>();
        List<RequestUserExperience> newRequestExperiences = new ArrayList<>();
        // A null array counts as empty, and the copy keeps the old order ahead of anything added
        // below.
        if (requestExperiences != null) {
            for (RequestUserExperience reqExp : requestExperiences) {
                newRequestExperiences.add(reqExp);
            }
        }

        // Flags are checked in a fixed order, and that order sets the order of entries in the
        // output arrays.
        if (policyViolationStarted) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.POLICY_OPEN.name(), null));
        }
        if (policyViolationWarningToCritical) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.POLICY_UPGRADED.name(), null));
        }
        if (policyViolationCriticalToWarning) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.POLICY_DOWNGRADED.name(), null));
        }
        if (policyViolationEnded) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.POLICY_CLOSE.name(), null));
        }
        // This flag and the next two add only to the experience list, never to the wrappers.
        if (slowRequest) {
            newRequestExperiences.add(RequestUserExperience.SLOW);
        }
        if (verySlowRequest) {
            newRequestExperiences.add(RequestUserExperience.VERY_SLOW);
        }
        if (stalledRequest) {
            newRequestExperiences.add(RequestUserExperience.STALL);
        }
        // allError adds to both lists, which is why the reverse method sets it only when both
        // entries are present.
        if (allError) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.APPLICATION_ERROR.name(), null));
            newRequestExperiences.add(RequestUserExperience.ERROR);
        }
        if (codeDeadlock) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.DEADLOCK.name(), null));
        }
        if (resourcePoolLimit) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.RESOURCE_POOL_LIMIT.name(), null));
        }
        if (applicationDeployment) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.APPLICATION_DEPLOYMENT.name(), null));
        }
        if (appServerRestart) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.APP_SERVER_RESTART.name(), null));
        }
        if (appConfigChange) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.APPLICATION_CONFIG_CHANGE.name(), null));
        }
        if (license) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.LICENSE.name(), null));
        }
        if (controllerDiskSpaceLow) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.DISK_SPACE.name(), null));
        }
        if (agentVersionNewerThanController) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.CONTROLLER_AGENT_VERSION_INCOMPATIBILITY.name(), null));
        }
        if (agentEnabledDisabled) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.AGENT_STATUS.name(), null));
        }
        if (bytecodeTransformerLog) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.INFO_INSTRUMENTATION_VISIBILITY.name(), null));
        }
        if (diagnosticSession) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.DIAGNOSTIC_SESSION.name(), null));
        }
        if (internalUIEvent) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.INTERNAL_UI_EVENT.name(), null));
        }
        if (agentEvent) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.AGENT_EVENT.name(), null));
        }
        if (appDynamicsInternalDiagnostics) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.APPDYNAMICS_INTERNAL_DIAGNOSTICS.name(), null));
        }
        if (memoryLeakDiagnostics) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.MEMORY_LEAK_DIAGNOSTICS.name(), null));
        }
        if (systemLog) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.SYSTEM_LOG.name(), null));
        }
        if (activityTrace) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.ACTIVITY_TRACE.name(), null));
        }
        if (objectContentSummary) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.OBJECT_CONTENT_SUMMARY.name(), null));
        }
        if (appDynamicsData) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.APPDYNAMICS_DATA.name(), null));
        }
        if (azureAutoScaling) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.AZURE_AUTO_SCALING.name(), null));
        }
        if (agentDiagnostics) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.AGENT_DIAGNOSTICS.name(), null));
        }
        if (memory) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.MEMORY.name(), null));
        }
        if (custom) {
            newEventTypeWrappers.add(new EventNotificationTypeWrapper(EventType.CUSTOM.name(), null));
        }

        // Both arrays are replaced through the setters, so after this call neither is null, though
        // either may be empty.
        setEventTypeWrappers(newEventTypeWrappers.toArray(new EventNotificationTypeWrapper[newEventTypeWrappers.size()]));
        setRequestExperiences(newRequestExperiences.toArray(new RequestUserExperience[newRequestExperiences.size()]));
    }

    /**
     * Reverse of setupEventTypesAndUserExperiencesFromBooleans. Every flag is reassigned, so a
     * flag whose type or experience is absent becomes false even if it was true before. Null
     * arrays count as empty, which turns every flag off. Wrappers whose event type matches no name
     * checked below are ignored.
     */
    public void setupBooleanFlagsFromEventTypesAndUserExperiences() {
        // Keyed by the wrapper's event type string. A later wrapper with the same type replaces an
        // earlier one, which changes no flag because only presence is checked.
        HashMap<String, EventNotificationTypeWrapper> eventTypeMap = new HashMap<>();
        if (getEventTypeWrappers() != null) {
            for (EventNotificationTypeWrapper typeWrapper : getEventTypeWrappers()) {
                eventTypeMap.put(typeWrapper.getEventType(), typeWrapper);
            }
        }

        // Keyed by the enum name, so the lookups below can use the same name() strings as the
        // event type lookups.
        HashMap<String, RequestUserExperience> reqUxMap = new HashMap<>();
        if (getRequestExperiences() != null) {
            for (RequestUserExperience rux : getRequestExperiences()) {
                reqUxMap.put(rux.name(), rux);
            }
        }

        // Each flag is true when its map holds a non-null entry for that name.
        policyViolationStarted = eventTypeMap.get(EventType.POLICY_OPEN.name()) != null;
        policyViolationWarningToCritical = eventTypeMap.get(EventType.POLICY_UPGRADED.name()) != null;
        policyViolationCriticalToWarning = eventTypeMap.get(EventType.POLICY_DOWNGRADED.name()) != null;
        policyViolationEnded = eventTypeMap.get(EventType.POLICY_CLOSE.name()) != null;
        // Request experience flags are read only from the experience map; a wrapper whose event
        // type had the same name would not set them.
        slowRequest = reqUxMap.get(RequestUserExperience.SLOW.name()) != null;
        verySlowRequest = reqUxMap.get(RequestUserExperience.VERY_SLOW.name()) != null;
        stalledRequest = reqUxMap.get(RequestUserExperience.STALL.name()) != null;
        // Needs both APPLICATION_ERROR among the wrappers and ERROR among the experiences. With
        // only APPLICATION_ERROR present, allError becomes false. This matches the forward method
        // adding both, so going from flags to arrays and back returns the same value.
        allError = eventTypeMap.get(EventType.APPLICATION_ERROR.name()) != null && reqUxMap.get(RequestUserExperience.ERROR.name()) != null;
        codeDeadlock = eventTypeMap.get(EventType.DEADLOCK.name()) != null;
        resourcePoolLimit = eventTypeMap.get(EventType.RESOURCE_POOL_LIMIT.name()) != null;
        applicationDeployment = eventTypeMap.get(EventType.APPLICATION_DEPLOYMENT.name()) != null;
        appServerRestart = eventTypeMap.get(EventType.APP_SERVER_RESTART.name()) != null;
        appConfigChange = eventTypeMap.get(EventType.APPLICATION_CONFIG_CHANGE.name()) != null;
        license = eventTypeMap.get(EventType.LICENSE.name()) != null;
        controllerDiskSpaceLow = eventTypeMap.get(EventType.DISK_SPACE.name()) != null;
        agentVersionNewerThanController = eventTypeMap.get(EventType.CONTROLLER_AGENT_VERSION_INCOMPATIBILITY.name()) != null;
        agentEnabledDisabled = eventTypeMap.get(EventType.AGENT_STATUS.name()) != null;
        bytecodeTransformerLog = eventTypeMap.get(EventType.INFO_INSTRUMENTATION_VISIBILITY.name()) != null;
        diagnosticSession = eventTypeMap.get(EventType.DIAGNOSTIC_SESSION.name()) != null;
        internalUIEvent = eventTypeMap.get(EventType.INTERNAL_UI_EVENT.name()) != null;
        agentEvent = eventTypeMap.get(EventType.AGENT_EVENT.name()) != null;
        appDynamicsInternalDiagnostics = eventTypeMap.get(EventType.APPDYNAMICS_INTERNAL_DIAGNOSTICS.name()) != null;
        memoryLeakDiagnostics = eventTypeMap.get(EventType.MEMORY_LEAK_DIAGNOSTICS.name()) != null;
        systemLog = eventTypeMap.get(EventType.SYSTEM_LOG.name()) != null;
        activityTrace = eventTypeMap.get(EventType.ACTIVITY_TRACE.name()) != null;
        objectContentSummary = eventTypeMap.get(EventType.OBJECT_CONTENT_SUMMARY.name()) != null;
        appDynamicsData = eventTypeMap.get(EventType.APPDYNAMICS_DATA.name()) != null;
        azureAutoScaling = eventTypeMap.get(EventType.AZURE_AUTO_SCALING.name()) != null;
        agentDiagnostics = eventTypeMap.get(EventType.AGENT_DIAGNOSTICS.name()) != null;
        memory = eventTypeMap.get(EventType.MEMORY.name()) != null;
        // Last of the reassignments; after this line every per-kind flag reflects only the current
        // arrays.
        custom = eventTypeMap.get(EventType.CUSTOM.name()) != null;
    }
}
