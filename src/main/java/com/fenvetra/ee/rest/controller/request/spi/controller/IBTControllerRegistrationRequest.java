/*
 * Declares the controller side of a business transaction registration request. Unresolved backend
 * calls and unregistered diagnostic data are read out of the request. The matching resolved or
 * registered maps are then set back onto it, and writeToResponse sends the result. Setters also
 * take the unregistered and invalid transactions and backends, and two getters return BT id arrays
 * split by EUM auto-enable possibility.
 */
package com.fenvetra.ee.rest.controller.request.spi.controller;

import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.controller.api.dto.NodeResolutionInfo;
import com.fenvetra.ee.controller.api.dto.UnresolvedBackendCallInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.rest.controller.request.spi.IBTRegistrationRequest;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletResponse;

public interface IBTControllerRegistrationRequest extends IBTRegistrationRequest, IAgentControllerRequest {

    /**
     * This is an implicitly public static final literal shared by every implementer.
     */
    String BT_REGISTRATION_SUFFIX = "btregistration";

    Collection<UnresolvedBackendCallInfo> getUnresolvedBackendCallInfos();

    void setResolvedBackendCallInfosMap(final Map<Long, NodeResolutionInfo> registeredBackendInfos);

    /**
     * These ids come as a Set, so a backend call id appears at most once, unlike the Collection
     * from getUnresolvedBackendCallInfos.
     */
    Set<Long> getBackendCallIdsToResolve();

    Collection<ApplicationDiagnosticData> getUnregisteredApplicationDiagnosticData();

    /**
     * The outer key is the diagnostic data type and the inner map goes from a String to a Long, so
     * lookups need both the type and the string.
     */
    void setRegisteredApplicationDiagnosticDataMap(
            final Map<ApplicationDiagnosticDataType, Map<String, Long>> registeredApplicationDiagnosticDataMap);

    /**
     * This repeats the IControllerRequest signature exactly, so implementers provide a single
     * method that serves both.
     */
    int writeToResponse(final HttpServletResponse httpResponse) throws IOException;

    long[] getEumAutoEnablePossibleBtIds();

    long[] getEumAutoEnableNotPossibleBtIds();

    void setUnregisteredTransactions(Collection<BusinessTransaction> unregisteredTransactions);

    void setInvalidBackends(Collection<UnresolvedBackendCallInfo> invalidBackends);

    void setUnregisteredBackends(Collection<UnresolvedBackendCallInfo> unregisteredBackends);

    void setInvalidTransactions(Collection<BusinessTransaction> invalidTransactions);

}
