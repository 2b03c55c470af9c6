/*
 * Declares a snapshot data request for the controller that exposes its request segment data as a
 * collection.
 */
package com.fenvetra.ee.rest.controller.request.spi.controller;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.rest.controller.request.spi.ISnapshotDataRequest;

import java.util.Collection;

public interface ISnapshotControllerDataRequest extends ISnapshotDataRequest, IAgentControllerRequest {

    /**
     * This is an implicitly public static final literal shared by every implementer.
     */
    String SNAPSHOT_SUFFIX = "snapshotdata";

    Collection<RequestSegmentData> getRequestSegmentData();

}
