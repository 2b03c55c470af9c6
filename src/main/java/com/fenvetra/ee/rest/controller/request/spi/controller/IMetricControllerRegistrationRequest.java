/*
 * Declares a metric registration request that reads unregistered metric identifiers and takes back
 * a String-to-String map of registered metrics.
 */
package com.fenvetra.ee.rest.controller.request.spi.controller;

import com.fenvetra.ee.controller.api.dto.RawMetricIdentifier;
import com.fenvetra.ee.rest.controller.request.spi.IMetricRegistrationRequest;

import java.util.List;
import java.util.Map;

/**
 * This extends IControllerRequest directly rather than IAgentControllerRequest, so it has no
 * status message or success and error reply methods.
 */
public interface IMetricControllerRegistrationRequest extends IMetricRegistrationRequest, IControllerRequest {

    long getComponentNodeId();

    List<RawMetricIdentifier> getUnregisteredMetricList();

    void setRegisteredMetrics(Map<String, String> registeredMetrics);

    /**
     * IControllerRequest declares only getMachineId; this interface adds the setter.
     */
    void setMachineId(final String machineID);
}
