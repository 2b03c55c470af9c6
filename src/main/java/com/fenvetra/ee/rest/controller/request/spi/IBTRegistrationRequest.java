/*
 * Contract for registering business transactions and backend calls. Setters hand in transactions,
 * unresolved backend calls and diagnostic data, and getters return the results as collections or
 * Long-keyed maps. It extends IAgentRequest, so the same object carries sendRequest and the status
 * accessors.
 */
package com.fenvetra.ee.rest.controller.request.spi;

import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.controller.api.dto.NodeResolutionInfo;
import com.fenvetra.ee.controller.api.dto.UnresolvedBackendCallInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;

import java.util.Collection;
import java.util.Map;

public interface IBTRegistrationRequest extends IAgentRequest
{
	void setTransactions(Collection<BusinessTransaction> transactions);
	Collection<BusinessTransaction> getTransactions();

    Collection<BusinessTransaction> getInvalidTransactions();

    Collection<BusinessTransaction> getUnregisteredTransactions();

    /**
     * This takes a collection in, but resolved results are read back as a map keyed by Long id.
     */
    void setUnresolvedBackendCallInfos(Collection<UnresolvedBackendCallInfo> unresolvedBackendCallInfos);
    Map<Long, NodeResolutionInfo> getResolvedBackendCallInfosMap();

    void setBackendCallsToResolve(Collection<Long> backendCallIds);
    
    void registerApplicationDiagnosticData(Collection<ApplicationDiagnosticData> applicationDiagnosticDataList);
	
	public Map<ApplicationDiagnosticDataType,Map<String,Long>> getRegisteredApplicationDiagnosticDataMap();

    /**
     * The first EUM setter takes a boxed Long[], which may hold nulls; the other two take a
     * primitive long[], which cannot.
     */
    void setEUMCanEnableTransactions(Long[] eumEnablableBTIds);
    void setEumAutoEnablePossibleBtIds(long[] eumAutoEnablePossibleBtIds);
    void setEumAutoEnableNotPossibleBtIds(long[] eumAutoEnableNotPossibleBtIds);
}
