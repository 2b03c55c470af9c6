/*
 * A snapshot-data request whose content sits in the inherited payload map under fixed string keys
 * rather than in REST arguments. The client constructor appends "/snapshotdata" to the base url.
 * The other constructors pass the servlet request, the execution response or just the logger to
 * ABinaryControllerRequest, which does the reading.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionSnapshot;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.ResponseReadException;
import com.fenvetra.ee.rest.controller.request.spi.controller.ISnapshotControllerDataRequest;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.spi.IHttpExecutionResponse;

import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class SnapshotDataBinaryRequest extends ABinaryControllerRequest
        implements ISnapshotControllerDataRequest
{
    public SnapshotDataBinaryRequest(ILogger logger, String controllerHost,
                                     int port, String machineId)
    {
        super(controllerHost, port, machineId, logger);
        this.url = url + "/" + "snapshotdata";
    }

    public SnapshotDataBinaryRequest(HttpServletRequest request, ILogger logger)
            throws RequestReadException
    {
        super(request, logger);
    }

    public SnapshotDataBinaryRequest(IHttpExecutionResponse response, ILogger logger)
            throws ResponseReadException
    {
        super(response, logger);
    }

    public SnapshotDataBinaryRequest(ILogger logger)
    {
        super(logger);
    }

    @Deprecated
    public Collection<TransactionSnapshot> getSnapshots()
    {
        // The value is cast unchecked; a value of another type fails only when the caller uses its
        // elements.
        return (Collection<TransactionSnapshot>) payload.get("TransactionSnapshot");
    }

    @Deprecated
    public void setSnapshots(List<TransactionSnapshot> snapshots)
    {
        payload.put("TransactionSnapshot",snapshots);
    }

    public void setRequestSegmentData(Collection<RequestSegmentData> segments)
    {
        // The collection is stored as given under "request-segment-data", the same key
        // getRequestSegmentData reads.
        payload.put("request-segment-data",segments);
    }

    public Collection<RequestSegmentData> getRequestSegmentData()
    {
        return (Collection<RequestSegmentData>) payload.get("request-segment-data");
    }

    @Override
    protected String getName()
    {
        // Display name returned to the base class.
        return "Snapshot Data";
    }
}
