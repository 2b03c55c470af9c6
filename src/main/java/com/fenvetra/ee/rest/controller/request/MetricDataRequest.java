/*
 * Carries metric samples between agent and controller in one of two encodings: text arguments, one
 * "metric" argument per sample with an id and a comma-joined value, or one binary part holding a
 * Java-serialized list. On the client, the host/port constructor sets the URL, setBinaryMetricMode
 * chooses where later addMetric calls put samples, and sendRequest attaches the binary part before
 * delegating to the parent. On the server, the servlet constructor reads the binary part when
 * present and otherwise parses the text arguments; getTimestamp and getMetrics parse lazily when
 * the constructor has not already filled their fields.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.RawMetricData;
import com.fenvetra.ee.controller.api.dto.RawMetricIdentifier;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.rest.RESTArgument;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.util.httpclient.HttpExecutionResponse;
import com.fenvetra.ee.util.logging.ILogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class MetricDataRequest extends AControllerRequest
{
    private static final String METRIC_VAL_SEPARATOR = ",";

    private static final String ID_ATTR = "id";

    private static final String METRIC_TAG = "metric";

    private static final String TS_TAG = "timestamp";

    private List<RawMetricData> metrics;

    private Date timestamp;

    /**
     * Defaults to true, so each text-mode metric carries its name attribute unless
     * setTestMode(false) is called first.
     */
    private boolean testMode= true;

    /**
     * Must be set before any addMetric call, because each call routes its sample by the mode
     * current at that moment.
     */
    private boolean binaryMetricMode;

    /**
     * Filled only in binary mode and serialized as a whole in sendRequest.
     */
    private List<RawMetricData> metricContainer = new ArrayList<RawMetricData>();

    public static final String METRICS_SUFFIX = "metrics";

    public static final String NODE_ID = "node-id";

    public MetricDataRequest(HttpServletRequest request, ILogger logger) throws RequestReadException {
        super(request, logger);
        logger.debug("url is " + this.url);

        // A binary metric part, when present, takes precedence over the plain-text arguments
        Map<String, byte[]> binaryParts;
        try
        {
           // An IOException here falls through to text parsing, while a failure inside
           // readFromBinaryMetricList is thrown to the caller as RequestReadException.
           binaryParts = downloadBinaryParts();
            if (binaryParts.get(METRICS_SUFFIX) != null)
            {
                this.readFromBinaryMetricList();
                // Even in binary mode the timestamp comes from the plain "timestamp" argument, so
                // the sender must set it in both modes.
                timestamp = new Date(Long.parseLong(this.getValueForArgument(TS_TAG)));
                return;
            }
        } catch (IOException e)
        {
            logger.error("De-serialization failed for metric data", e);
        }

        // A missing or non-numeric timestamp argument makes Long.parseLong throw
        // NumberFormatException out of the constructor.
        timestamp = new Date(Long.parseLong(this.getValueForArgument(TS_TAG)));

        metrics = new ArrayList<RawMetricData>();
        List<RESTArgument> args = this.getRequestArguments();
        for (RESTArgument argument: args)
        {
            if (argument.getName().equals(METRIC_TAG))
            {
                RawMetricData data = new RawMetricData();

                Map<String, String> attrs = argument.getAttributes();
                RawMetricIdentifier id = new RawMetricIdentifier();
                // The id attribute must be a decimal long; the value attribute is decoded by
                // parseMetricValueString.
                id.setId(Long.parseLong(attrs.get(ID_ATTR)));
                data.setMetricIdentifier(id);

                data.setMetricValue(parseMetricValueString(attrs.get("value")));
                metrics.add(data);
            }
        }

    }

    public MetricDataRequest(final String controllerHost, final int controllerPort, final String machineId, ILogger logger) {
        super(controllerHost, controllerPort, machineId, logger);
        url = url + "/" + METRICS_SUFFIX;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public void setTimestamp(Date timestamp)
    {
        addArgumentWithNoAttributes(TS_TAG, String.valueOf(timestamp.getTime()));
    }

    public void setNodeID(String nodeID)
    {
        addArgumentWithNoAttributes(NODE_ID, nodeID);
    }

    /**
     * Returns 0 when no node id was sent and -1 when it is not a number, so callers can tell these
     * two cases from a real id.
     */
    public long getNodeID(){
        if(getValueForArgument(NODE_ID)==null){
            return 0L;
        }
        try{
            return Long.parseLong(getValueForArgument(NODE_ID));
        }catch(NumberFormatException e){
            logger.warn("Error parsing NODE ID from metric request", e);
            return -1;
        }
    }

    public void setBinaryMetricMode(boolean binaryMetricMode) {
        if (logger.isTraceEnabled()) {
            logger.trace("Metric Binary payload mode set to " + binaryMetricMode);
        }
        this.binaryMetricMode = binaryMetricMode;
    }

    /**
     * In text mode a sample with sum 10, count 2, min 3, max 7 and current 5 becomes a "metric"
     * argument with value "10,2,3,7,5".
     */
    public void addMetric(RawMetricData metricData)
    {
        if (binaryMetricMode)
        {
            metricContainer.add(metricData);
        } else
        {
            Map<String, String> attributes = new HashMap<String, String>();

            attributes.put(ID_ATTR, String.valueOf(metricData.getMetricIdentifier().getId()));
            attributes.put("value", createMetricValueString(metricData.getMetricValue()));

            if(testMode) {
                //pass in metric name for debug
                attributes.put("name", metricData.getMetricIdentifier().getName());
            }
            addArgumentWithAttributesOnly(METRIC_TAG, attributes);
        }
    }

    @Override
    public HttpExecutionResponse sendRequest()
    {
        // If serialization fails, the error is only logged and the request is still sent, without
        // the binary part.
        if (binaryMetricMode)
        {
            byte[] metricContainerBytes = null;
            try
            {
                metricContainerBytes = convertToBinary(metricContainer);
                addBinaryPart(METRICS_SUFFIX, metricContainerBytes);
            } catch (Exception e)
            {
                logger.error("Serialization failed for metric data ", e);
            }
        }
        
        HttpExecutionResponse response =  super.sendRequest();
		// The debug dump lists only the binary container, so in text mode it always shows count=0.
		if (logger.isDebugEnabled()) {
			StringBuilder sb = new StringBuilder(512);
			sb.append("\n\r");
			sb.append("<metric-binary-data count=" + metricContainer.size() + ">");
			for (RawMetricData rawMetricData : metricContainer) {
				sb.append(rawMetricData.print());
			}
			sb.append("\n</metric-binary-data>");

			logger.debug(sb.toString());
		}
		return response;
    }

    /**
     * Uses standard Java serialization, so the object graph must be Serializable. The stream is
     * closed before toByteArray so any buffered bytes are flushed into the array.
     */
    public static byte[] convertToBinary(Object object) throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;


        try
        {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
        } finally
        {
            if (oos != null)
            {
                oos.close();
            }
        }
        return baos.toByteArray();
    }

    /**
     * Downloads the binary parts again and deserializes the "metrics" part into the metrics field.
     * Any failure, including a rejected class, is printed and rethrown as RequestReadException.
     */
    private void readFromBinaryMetricList() throws RequestReadException
    {
        try {
            Map<String, byte[]> binaryParts = downloadBinaryParts();

            byte[] metricContainerBytes = binaryParts.get(METRICS_SUFFIX);

            ByteArrayInputStream bais = new ByteArrayInputStream(metricContainerBytes);
            ObjectInputStream ois = null;
            try
            {
                ois = new ObjectInputStream(bais);
                // Patterns are checked left to right: java.lang, java.util, and the dto package
                // with its subpackages are allowed, and the final !* rejects every other class.
                ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
                        "java.lang.*;java.util.*;com.fenvetra.ee.controller.api.dto.**;!*"));
                metrics = (List<RawMetricData>) ois.readObject();
            } finally
            {
                if (ois != null)
                {
                    ois.close();
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            throw new RequestReadException(e);
        }
    }

    public void addMetrics(Collection<? extends RawMetricData> metricsData)
    {
        for(RawMetricData metricData: metricsData)
        {
            this.addMetric(metricData);
        }
    }

    public Date getTimestamp()
    {
        if (timestamp == null)
        {
            timestamp = new Date(Long.parseLong(this.getValueForArgument(TS_TAG)));
        }
        return timestamp;
    }

    /**
     * Parses the text arguments only on first call, so arguments added after that call are not
     * reflected in the returned list.
     */
    public List<RawMetricData> getMetrics()
    {
        if(metrics == null)
        {
            metrics = new ArrayList<RawMetricData>();
            List<RESTArgument> args = this.getRequestArguments();
            for (RESTArgument argument: args)
            {
                if (argument.getName().equals(METRIC_TAG))
                {
                    RawMetricData data = new RawMetricData();

                    Map<String, String> attrs = argument.getAttributes();
                    RawMetricIdentifier id = new RawMetricIdentifier();
                    id.setId(Long.parseLong(attrs.get(ID_ATTR)));
                    data.setMetricIdentifier(id);

                    data.setMetricValue(parseMetricValueString(attrs.get("value")));
                    metrics.add(data);
                }
            }
        }

        return metrics;
    }

    public long getMachine()
    {
        return Long.parseLong(this.getMachineId());
    }

    /**
     * Expects exactly the order sum,count,min,max,current, for example "10,2,3,7,5". Fewer than
     * five fields throws ArrayIndexOutOfBoundsException, and a non-numeric field throws
     * NumberFormatException.
     */
    private RawMetricValue parseMetricValueString(String value)
    {
        String[] splits = value.split(METRIC_VAL_SEPARATOR);
        RawMetricValue metricValue = new RawMetricValue();
        metricValue.setSum(Long.parseLong(splits[0]));
        metricValue.setCount(Long.parseLong(splits[1]));
        metricValue.setMin(Long.parseLong(splits[2]));
        metricValue.setMax(Long.parseLong(splits[3]));
        metricValue.setCurrent(Long.parseLong(splits[4]));
        return metricValue;
    }

    /**
     * Produces the inverse of parseMetricValueString, with the five fields in the same order.
     */
    private String createMetricValueString(RawMetricValue value)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(value.getSum());
        sb.append(METRIC_VAL_SEPARATOR);
        sb.append(value.getCount());
        sb.append(METRIC_VAL_SEPARATOR);
        sb.append(value.getMin());
        sb.append(METRIC_VAL_SEPARATOR);
        sb.append(value.getMax());
        sb.append(METRIC_VAL_SEPARATOR);
        sb.append(value.getCurrent());
        return sb.toString();
    }
}
