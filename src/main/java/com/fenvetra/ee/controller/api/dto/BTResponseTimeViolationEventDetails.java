/*
 * Carries the details of a business transaction response-time violation event on top of
 * EventDetails: the observed response time, the warning and critical thresholds as text, request
 * identity strings, and request data as NameValuePair arrays plus SQL statement details. The full
 * constructor routes every value through the setters, so string-to-long parsing and map-to-array
 * conversion each happen in one place. The observed time is parsed leniently, keeping its previous
 * value on bad input. The SQL statement array starts empty and cannot be set to null.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.util.collections.CollectionHelper;

import java.util.List;
import java.util.Map;

public class BTResponseTimeViolationEventDetails extends EventDetails {
	private static final long serialVersionUID = 1L;

	private long observedRT;
	private String warningThreshold;
	private String criticalThreshold;
	private String url;
	private String sessionID;
	private String userPrincipal;
	private NameValuePair[] userData;
	private NameValuePair[] httpParams;
	private NameValuePair[] cookies;
	private NameValuePair[] errorDetails;

	/**
	 * Starts as an empty array, and the setter below ignores null, so this getter never returns
	 * null.
	 */
	private SQLStatementDetails[] sqlStatementDetails = new SQLStatementDetails[0];

	public BTResponseTimeViolationEventDetails() {

	}

	public BTResponseTimeViolationEventDetails(
			NameValuePair[] eventDetails) {
		super(eventDetails);
	}

	public BTResponseTimeViolationEventDetails(String observedRT, String warningThreshold, String criticalThreshold
			, String url, String sessionID, String userPrincipal, Map<String,String> httpParams, Map<String,String> cookies, Map<String,String> userData, List<SQLStatementDetails> queries, Map<String,String> errors) {
		// Calls the setters in order on a fresh object. A null, empty or non-numeric observedRT
		// therefore leaves the observed time at 0.
		super();
		setObservedRT(observedRT);
		setWarningThreshold(warningThreshold);
		setCriticalThreshold(criticalThreshold);
		setUrl(url);
		setSessionID(sessionID);
		setUserPrincipal(userPrincipal);
		setHttpParams(httpParams);
		setCookies(cookies);
		setUserData(userData);
		// queries.size() runs before the conversion, so queries must not be null here or a
		// NullPointerException is thrown.
		setSqlStatementDetails(CollectionHelper.collectionToArray(queries, new SQLStatementDetails[queries.size()]));
		setErrorDetails(errors);
	}

	public long getObservedRT() {
		return observedRT;
	}

	public void setObservedRT(long observedRT) {
		this.observedRT = observedRT;
	}

	/**
	 * Falls back to the current value, so "250" stores 250, while "abc" or "" keeps whatever was
	 * stored before.
	 */
	public void setObservedRT(String observedRT) {
		this.observedRT = safeParseLong(observedRT, this.observedRT);
	}

	public String getWarningThreshold() {
		return warningThreshold;
	}

	public void setWarningThreshold(String warningThreshold) {
		this.warningThreshold = warningThreshold;
	}

	public String getCriticalThreshold() {
		return criticalThreshold;
	}

	public void setCriticalThreshold(String criticalThreshold) {
		this.criticalThreshold = criticalThreshold;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public NameValuePair[] getUserData() {
		return userData;
	}

	public void setUserData(NameValuePair[] userData) {
		this.userData = userData;
	}

	/**
	 * The Map overloads convert through NameValuePair.convertMap. The array overloads store the
	 * given array reference as is.
	 */
	public void setUserData(Map<String,String> userData) {
		this.userData = NameValuePair.convertMap(userData);
	}

	public SQLStatementDetails[] getSqlStatementDetails() {
		return sqlStatementDetails;
	}

	public void setSqlStatementDetails(SQLStatementDetails[] sqlStatementDetails) {
		// a null array keeps the current (initially empty) one
		if (sqlStatementDetails != null)
			this.sqlStatementDetails = sqlStatementDetails;
	}

	public String getSessionID()
	{
		return sessionID;
	}

	public void setSessionID(String sessionID)
	{
		this.sessionID = sessionID;
	}

	public String getUserPrincipal()
	{
		return userPrincipal;
	}

	public void setUserPrincipal(String userPrincipal) {
		this.userPrincipal = userPrincipal;
	}

	public NameValuePair[] getHttpParams() {
		return httpParams;
	}

	public void setHttpParams(NameValuePair[] httpParams) {
		this.httpParams = httpParams;
	}

	public void setHttpParams(Map<String, String> httpParams) {
		this.httpParams = NameValuePair.convertMap(httpParams);
	}

	public NameValuePair[] getCookies() {
		return cookies;
	}

	public void setCookies(NameValuePair[] cookies) {
		this.cookies = cookies;
	}

	public void setCookies(Map<String, String> cookies) {
		this.cookies = NameValuePair.convertMap(cookies);
	}

	public NameValuePair[] getErrorDetails() {
		return errorDetails;
	}

	public void setErrorDetails(NameValuePair[] errors) {
		this.errorDetails = errors;
	}
	
	public void setErrorDetails(Map<String, String> errors) {
		this.errorDetails = NameValuePair.convertMap(errors);
	}
	
	/**
	 * Returns defaultLong for null or empty input and for anything Long.parseLong rejects, so
	 * callers never see an exception. For example, "12ms", or "9223372036854775808" (which is
	 * beyond the long range), both yield the default.
	 */
	private long safeParseLong(String str, long defaultLong) {
		if (str == null || str.length() == 0) {
			return defaultLong;
		}

		try {
			return Long.parseLong(str);
		} catch (Exception e) {
		}

		return defaultLong;
	}
	
}
