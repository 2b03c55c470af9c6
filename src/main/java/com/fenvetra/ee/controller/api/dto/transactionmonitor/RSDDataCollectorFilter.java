package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.NameValuePair;

/**
 * Any non-null instance makes a RequestSegmentDataFilter report props and non-cacheable items,
 * whatever its fields hold. There is no toString override, so the parent's toString prints
 * Object's default form for it.
 */
public class RSDDataCollectorFilter {
	
	private String collectorType;
	private NameValuePair query;

	/**
	 * Gets the collector type.
	 *
	 * @return the collector type
	 */
	public String getCollectorType() {
		return this.collectorType;
	}

	/**
	 * Sets the collector type.
	 *
	 * @param collectorType
	 *            the new collector type
	 */
	public void setCollectorType(String collectorType) {
		this.collectorType = collectorType;
	}

	/**
	 * Gets the query.
	 *
	 * @return the query
	 */
	public NameValuePair getQuery() {
		return this.query;
	}

	/**
	 * Sets the query.
	 *
	 * @param query
	 *            the new query
	 */
	public void setQuery(NameValuePair query) {
		this.query = query;
	}

	
	
	

}
