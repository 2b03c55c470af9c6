/*
 * Builds and reads the metric-data request in binary form, where the metrics list and the
 * timestamp travel as entries of the parent's payload map under "metric" and "timestamp". A client
 * instance from the host/port constructor appends "/metrics" to the URL and registers a live list,
 * which addMetric and addMetrics fill before sending. Instances built from a response or servlet
 * request read the same two entries back.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.RawMetricData;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.ResponseReadException;
import com.fenvetra.ee.rest.controller.request.spi.controller.IMetricControllerDataRequest;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.spi.IHttpExecutionResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Binary version of the request that dispatches metric data.
 */
public class MetricDataBinaryRequest extends ABinaryControllerRequest implements IMetricControllerDataRequest {

    /**
     * Created only by the host/port constructor; on instances from the other constructors it stays
     * null, so addMetric and addMetrics are meant for client instances only.
     */
    private List<RawMetricData> metricContainer = null;

    private Date timestamp;

    public MetricDataBinaryRequest(ILogger logger){
        super(logger);
    }

    public MetricDataBinaryRequest(IHttpExecutionResponse response, ILogger logger) throws ResponseReadException{
        super(response, logger);
    }

    public MetricDataBinaryRequest(final String controllerHost, final int controllerPort, final String machineId, ILogger logger) {
        super(controllerHost, controllerPort, machineId, logger);

        url = url + "/" + "metrics";

        metricContainer = new ArrayList<RawMetricData>();
        // The list goes into the payload by reference, so metrics added after construction are
        // still part of what is sent.
        payload.put("metric", metricContainer);
    }

    public MetricDataBinaryRequest(HttpServletRequest servletRequest, ILogger logger) throws RequestReadException {
        super(servletRequest, logger);
    }

    public void setTimestamp(Date timestamp)
    {
        // Stored as decimal epoch milliseconds, for example a Date at 1500 ms becomes "1500";
        // getTimestamp parses this string back and caches the result.
        payload.put("timestamp", String.valueOf(timestamp.getTime()));
    }

    public void addMetric(RawMetricData metricData)
    {
        metricContainer.add(metricData);
    }

    public List<RawMetricData> getMetrics()
    {
        return (List<RawMetricData>)payload.get("metric");
    }

    public Date getTimestamp()
    {
        if(timestamp ==  null){
            timestamp = new Date(Long.parseLong((String)payload.get("timestamp")));
        }
        return timestamp;
    }

    public long getMachine()
    {
        // The machine id must be a decimal long, or Long.parseLong throws NumberFormatException.
        return Long.parseLong(this.getMachineId());
    }

    public void addMetrics(Collection<RawMetricData> metricsData) {
        metricContainer.addAll(metricsData);
    }

    @Override
    protected String getName() {
        return "Metric Data";
    }
}
