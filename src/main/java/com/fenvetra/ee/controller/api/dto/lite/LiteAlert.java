/*
 * Holds one alert definition: the business transaction or metric it watches, a JMX rule and a lite
 * threshold rule, email recipients, display properties, the latest metric data, and enabled and
 * violation flags. Getters and setters store and return the given references as they are, so
 * arrays and rule objects are shared with callers. clone() adds a shallow copy on top of that.
 */
package com.fenvetra.ee.controller.api.dto.lite;

import com.fenvetra.ee.controller.api.dto.MetricData;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.jmx.JMXMetricRule;

public class LiteAlert implements SingularitySerializable, Cloneable {
	
	

	
	private static final long serialVersionUID = 1L;
	/**
	 * These are the values meant for alertType, but setAlertType accepts any string and nothing
	 * ties the field to these three.
	 */
	public static final String BT_ALERT_TYPE = "BT";
	public static final String JMX_ALERT_TYPE = "JMX";
	public static final String APPLICATION_ALERT_TYPE = "APPLICATION";

	/*
	 * The bt name. e.g. Servlet.service
	 */
	private String btName;
	
	private String metricType;
	
	/**
	 * jmxRule and liteRule are separate fields, and nothing here makes them exclusive or picks one
	 * based on alertType.
	 */
	private JMXMetricRule jmxRule;
	
	private LiteCondition liteRule;
	
	private String[] emailReceipients;

	private NameValuePair[] visualizationProperties;
	
	private MetricData metricData;
	
	// True if a violation. 
	private boolean violation;
	
	private boolean enabled;
	
	private String displayName;
	
	private String id;
	
	// BT 
	// JMX
	// Application
	private String alertType; 

	public String getBtName() {
		return btName;
	}

	public void setBtName(String btName) {
		this.btName = btName;
	}

	public String getMetricType() {
		return metricType;
	}

	public void setMetricType(String metricType) {
		this.metricType = metricType;
	}

	public JMXMetricRule getJmxRule() {
		return jmxRule;
	}

	public void setJmxRule(JMXMetricRule jmxRule) {
		this.jmxRule = jmxRule;
	}

	/**
	 * Returns the stored array itself, so element changes a caller makes are seen by this alert
	 * and by any clone of it.
	 */
	public String[] getEmailReceipients() {
		return emailReceipients;
	}

	public void setEmailReceipients(String[] emailReceipients) {
		this.emailReceipients = emailReceipients;
	}

	public NameValuePair[] getVisualizationProperties() {
		return visualizationProperties;
	}

	public void setVisualizationProperties(
			NameValuePair[] visualizationProperties) {
		this.visualizationProperties = visualizationProperties;
	}

	public MetricData getMetricData() {
		return metricData;
	}

	public void setMetricData(MetricData metricData) {
		this.metricData = metricData;
	}

	public boolean isViolation() {
		return violation;
	}

	public void setViolation(boolean violation) {
		this.violation = violation;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLiteRule(LiteCondition liteRule) {
		this.liteRule = liteRule;
	}

	public LiteCondition getLiteRule() {
		return liteRule;
	}

	public void setAlertType(String alertType) {
		this.alertType = alertType;
	}

	public String getAlertType() {
		return alertType;
	}
	

	/**
	 * Object.clone copies each field's value only. The clone shares jmxRule, liteRule, metricData
	 * and both arrays with the original, so editing an emailReceipients element through one shows
	 * through the other. To keep them apart, replace the array through the setter.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		
		return super.clone();
	}

	
}
