/*
 * Typed access to a BT registration exchange carried as a binary payload inherited from
 * ABinaryControllerRequest. Each setter puts a value under a string key and each getter casts the
 * entry back, so a key's writer and reader must agree on its type. Four constructors cover reading
 * from a controller response, reading from an incoming servlet request, a bare instance, and a
 * connection instance whose URL gains "/btregistration".
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.controller.api.dto.NodeResolutionInfo;
import com.fenvetra.ee.controller.api.dto.UnresolvedBackendCallInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.ResponseReadException;
import com.fenvetra.ee.rest.controller.request.spi.IAppAgentRequest;
import com.fenvetra.ee.rest.controller.request.spi.controller.IBTControllerRegistrationRequest;
import com.fenvetra.ee.transactiondefinition.config.xml.TagNames;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.spi.IHttpExecutionResponse;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Payload keys are shared string constants or literals; several methods deliberately reuse the
 * same key.
 */
public class BTRegistrationBinaryRequest extends ABinaryControllerRequest implements TagNames,IAppAgentRequest,IBTControllerRegistrationRequest {

    public static final String UNREGISTERED_TRANSACTIONS = "unregistered-transactions";
    public static final String INVALID_BACKENDS = "invalid-backends";
    public static final String UNREGISTERED_BACKENDS = "unregistered-backends";

    public BTRegistrationBinaryRequest(IHttpExecutionResponse response, ILogger logger) throws ResponseReadException {
        super(response, logger);
    }

    public BTRegistrationBinaryRequest(ILogger logger) {
        super(logger);
    }

    public BTRegistrationBinaryRequest(ILogger logger, String controllerHost,int port,String machineId) {
        super(controllerHost,port,machineId, logger);
        // Appends to the url already set by the superclass constructor.
        url = url + "/" + "btregistration";
    }

    public BTRegistrationBinaryRequest(HttpServletRequest request, ILogger logger) throws RequestReadException {
        super(request, logger);
    }

    public void setTransactions(Collection<BusinessTransaction> businessTransactions) {
        if (logger.isDebugEnabled()) {
            logger.debug("Setting BTs to register : " + businessTransactions);
        }
        // The debug message builds the collection's string form only when debug logging is on.
        payload.put("business-transactions", businessTransactions);
    }

    public void setInvalidTransactions(Collection<BusinessTransaction> businessTransactions) {
        if (logger.isDebugEnabled()) {
            logger.debug("Setting invalid BTs : " + businessTransactions);
        }
        payload.put("invalid-business-transactions", businessTransactions);
    }

    public Collection<BusinessTransaction> getTransactions() {
        return (Collection<BusinessTransaction>) payload.get("business-transactions");
    }

    public Collection<BusinessTransaction> getInvalidTransactions() {
        return (Collection<BusinessTransaction>) payload.get("invalid-business-transactions");
    }

    public Collection<BusinessTransaction> getUnregisteredTransactions() {
        // Raw cast: element types are not checked here, only when elements are used.
        return (Collection) payload.get(UNREGISTERED_TRANSACTIONS);
    }

    /**
     * Writes the same key as setUnregisteredBackends, so whichever runs later wins.
     */
    public void setUnresolvedBackendCallInfos(Collection<UnresolvedBackendCallInfo> calls) {
        payload.put(UNREGISTERED_BACKENDS, calls);
    }

    public Collection<UnresolvedBackendCallInfo> getUnresolvedBackendCallInfos() {
        return (Collection<UnresolvedBackendCallInfo>) payload.get(UNREGISTERED_BACKENDS);
    }

    public void setResolvedBackendCallInfosMap(Map<Long, NodeResolutionInfo> calls) {
        payload.put("resolved-backend-calls", calls);
    }

    public Map<Long, NodeResolutionInfo> getResolvedBackendCallInfosMap() {
        return (Map<Long, NodeResolutionInfo>) payload.get("resolved-backend-calls");
    }

    public void setBackendCallsToResolve(Collection<Long> set) {
        // An empty collection returns early, so any set already stored under the key stays.
        if (set.size() == 0) {
            return;
        }

        // Copying into a HashSet drops duplicates and order: [3, 3, 7] is stored as {3, 7}.
        Set<Long> backends = new HashSet<Long>();

        for (Long aLong : set) {
            backends.add(aLong);
        }

        payload.put("self-resolved-backend-ids", backends);
    }

    public Set<Long> getBackendCallIdsToResolve() {
        return (Set<Long>) payload.get("self-resolved-backend-ids");
    }

    /**
     * Shares its key with the registered-data map methods below.
     */
    public void registerApplicationDiagnosticData(Collection<ApplicationDiagnosticData> data) {
        payload.put("application-diagnostic-data", data);
    }

    /**
     * Reads the same entry as getRegisteredApplicationDiagnosticDataMap; the cast only fits if a
     * collection was stored there.
     */
    public Collection<ApplicationDiagnosticData> getUnregisteredApplicationDiagnosticData() {
        return (Collection<ApplicationDiagnosticData>) payload.get("application-diagnostic-data");
    }

    /**
     * Only valid after setRegisteredApplicationDiagnosticDataMap; after
     * registerApplicationDiagnosticData the entry holds a collection and using it as a map fails.
     */
    public Map<ApplicationDiagnosticDataType,Map<String,Long>> getRegisteredApplicationDiagnosticDataMap() {
        return (Map<ApplicationDiagnosticDataType,Map<String,Long>>) payload.get("application-diagnostic-data");
    }

    public void setEUMCanEnableTransactions(Long[] set) {
        
    }

    public void setRegisteredApplicationDiagnosticDataMap(Map<ApplicationDiagnosticDataType,Map<String, Long>> map) {
        payload.put("application-diagnostic-data", map);
    }

    /**
     * Fixed label for this request type, returned to the superclass.
     */
    @Override
    protected String getName() {
        return "BT Registration Data";
    }

    /**
     * The array is stored as the same reference, not copied.
     */
    public void setEumAutoEnablePossibleBtIds(long[] possibleBtIds) {
        payload.put("eum-auto-enable-possible-bt-ids", possibleBtIds);
    }

    public void setEumAutoEnableNotPossibleBtIds(long[] notPossibleBtIds) {
        payload.put("eum-auto-enable-not-possible-bt-ids", notPossibleBtIds);
    }

    public long[] getEumAutoEnablePossibleBtIds() {
        return (long[]) payload.get("eum-auto-enable-possible-bt-ids");
    }

    public long[] getEumAutoEnableNotPossibleBtIds() {
        return (long[]) payload.get("eum-auto-enable-not-possible-bt-ids");
    }

    public void setUnregisteredTransactions(Collection<BusinessTransaction> bts) {
        payload.put(UNREGISTERED_TRANSACTIONS, bts);
    }

    /**
     * INVALID_BACKENDS is written here but has no reader in this class.
     */
    public void setInvalidBackends(Collection<UnresolvedBackendCallInfo> backends) {
        payload.put(INVALID_BACKENDS, backends);
    }

    /**
     * Same key as setUnresolvedBackendCallInfos; either setter replaces the other's value.
     */
    public void setUnregisteredBackends(Collection<UnresolvedBackendCallInfo> backends) {
        payload.put(UNREGISTERED_BACKENDS, backends);
    }
}
