/*
 * Metric upload contract: metrics are added one RawMetricData at a time, with one Date timestamp.
 */
package com.fenvetra.ee.rest.controller.request.spi;

import com.fenvetra.ee.controller.api.dto.RawMetricData;

import java.util.Date;

public interface IMetricDataRequest extends IAgentRequest
{
	void setTimestamp(Date timestamp);

	void addMetric(RawMetricData metricData);
}
