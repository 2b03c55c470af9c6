/*
 * Declares a metric data request for the controller. Raw metrics are added as a collection and
 * read back as a list, together with a Date timestamp and a long machine value, and a success
 * reply is sent through the servlet response.
 */
package com.fenvetra.ee.rest.controller.request.spi.controller;

import com.fenvetra.ee.controller.api.dto.RawMetricData;
import com.fenvetra.ee.rest.controller.request.spi.IMetricDataRequest;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

public interface IMetricControllerDataRequest extends IMetricDataRequest, IAgentControllerRequest {

    /**
     * This is an implicitly public static final literal shared by every implementer.
     */
    String METRICS_SUFFIX = "metrics";

    List<RawMetricData> getMetrics();

    Date getTimestamp();

    long getMachine();

    void addMetrics(final Collection<RawMetricData> metrics);

    /**
     * This is identical to the method inherited from IAgentControllerRequest, so both declarations
     * resolve to one implementation.
     */
    void sendSuccessMessage(final HttpServletResponse httpResponse, final String successMessage,
                            final boolean sendPiggyBack) throws IOException;
}
