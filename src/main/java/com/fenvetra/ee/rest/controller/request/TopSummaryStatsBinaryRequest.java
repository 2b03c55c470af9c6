/*
 * Sends a collection of top summary stats items to the controller in a binary payload. The client
 * constructor, which takes the logger first, points the URL at the topsummarystats endpoint. The
 * other constructors rebuild an instance from an HTTP response or an incoming servlet request, or
 * start empty. Items are stored under one payload key and cast back on read.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TopSummaryStatsItem;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.ResponseReadException;
import com.fenvetra.ee.rest.controller.request.spi.controller.ITopSummaryStatsControllerRequest;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.spi.IHttpExecutionResponse;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

public class TopSummaryStatsBinaryRequest extends ABinaryControllerRequest
		implements ITopSummaryStatsControllerRequest {

	public TopSummaryStatsBinaryRequest(ILogger logger, String controllerHost, int port, String controllerAccountName) {
		super(controllerHost, port, controllerAccountName, logger);
		// A base URL U becomes U/topsummarystats.
		url = url + "/" + "topsummarystats";

	}

	public TopSummaryStatsBinaryRequest(HttpServletRequest servletRequest, ILogger logger)
			throws RequestReadException {
		super(servletRequest, logger);
	}

	public TopSummaryStatsBinaryRequest(IHttpExecutionResponse response, ILogger logger)
			throws ResponseReadException {
		super(response, logger);
	}

	public TopSummaryStatsBinaryRequest(ILogger logger){
		super(logger);
	}

	public void setTopSummaryStatsItems(Collection<TopSummaryStatsItem> topSummaryStatsItems){
		payload.put("top-summary-stats-data", topSummaryStatsItems);
	}

	public Collection<TopSummaryStatsItem> getTopSummaryStatsItems(){
		// The element type is not checked by this cast, so items of another type only fail where
		// they are used.
		return (Collection<TopSummaryStatsItem>) payload.get("top-summary-stats-data");
	}

	@Override
	protected String getName() {
		// Label the binary request base class uses for this request type.
		return "Top Summary Stats";
	}
}
