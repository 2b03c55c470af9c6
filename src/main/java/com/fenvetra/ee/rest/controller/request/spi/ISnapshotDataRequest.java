/*
 * Snapshot upload contract; the request segment data is handed over as one collection in a single
 * call.
 */
package com.fenvetra.ee.rest.controller.request.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;

import java.util.Collection;

public interface ISnapshotDataRequest extends IAgentRequest
{
	void setRequestSegmentData(Collection<RequestSegmentData> requestSegmentDataReferences);
}
