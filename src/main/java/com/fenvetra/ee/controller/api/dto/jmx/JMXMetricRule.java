/*
 * Holds one JMX collection rule: an MBeanQuery that selects which MBeans to read, an ordered array
 * of JMXAttributeDefinition entries naming which attributes become metrics, and the category,
 * path, instance and domain strings that place those metrics. Every field is plain state set
 * through setters with no validation. equals and hashCode cover the query, seven strings and the
 * definitions. jmxCollectionId, enabled, lastUpdated, exclude and liteId stay out of both, so two
 * rules that differ only in those fields compare equal. toString builds a bracketed summary that
 * nests the query's text and each definition's own text.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.util.collections.EqualsUtil;
import com.fenvetra.ee.util.collections.HashCodeUtil;

public class JMXMetricRule extends APersistentObject {

	private long jmxCollectionId;
	private MBeanQuery mbeanQuery;
	private String metricCategory;
	private String beanName;
	/**
	 * Order matters here: equals compares this array position by position, so the same definitions
	 * in a different order make two rules unequal.
	 */
	private JMXAttributeDefinition[] attributeDefinitions;
	private boolean enabled;
	private String metricPath;
	private String instanceName;
	private String instanceIdentifier;
	private String name;
	private static final long serialVersionUID = 1L;
	private String domain;
    private long lastUpdated;
    private boolean exclude;
    private String liteId;
	
	public String getLiteId()
    {
        return liteId;
    }

    public void setLiteId(String liteId)
    {
        this.liteId = liteId;
    }

	public long getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(long lastUpdated) {
		this.lastUpdated = lastUpdated;
	}
	
	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public long getJmxCollectionId() {
		return jmxCollectionId;
	}

	public void setJmxCollectionId(long jmxCollectionId) {
		this.jmxCollectionId = jmxCollectionId;
	}

	public String getMetricCategory() {
		return metricCategory;
	}

	public void setMetricCategory(String metricCategory) {
		this.metricCategory = metricCategory;
	}

	public String getBeanName() {
		return beanName;
	}

	public void setBeanName(String beanName) {
		this.beanName = beanName;
	}

    /**
     * Gets the attribute definitions for this metric rule
     * @return @JMXAttributeDefinition[] the array of the JMX attribute definitions 
     */
    public JMXAttributeDefinition[] getAttributeDefinitions() {
        // Returns the stored array itself, so changing its elements changes this rule and how it
        // compares with others.
        return attributeDefinitions;
    }

    public void setAttributeDefinitions(JMXAttributeDefinition[] attributeDefinition) {
        this.attributeDefinitions = attributeDefinition;
    }

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getMetricPath() {
		return metricPath;
	}

	public void setMetricPath(String metricPath) {
		this.metricPath = metricPath;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	public String getInstanceIdentifier() {
		return instanceIdentifier;
	}

	public void setInstanceIdentifier(String instanceIdentifier) {
		this.instanceIdentifier = instanceIdentifier;
	}

	public MBeanQuery getMbeanQuery() {
		return mbeanQuery;
	}

	public void setMbeanQuery(MBeanQuery mbeanQuery) {
		this.mbeanQuery = mbeanQuery;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Hashes the same nine values that equals compares, which keeps equal rules in the same
	 * bucket; a field added to one method needs adding to the other.
	 */
	@Override
	public int hashCode() {
		return HashCodeUtil.calculateHashCode(
				mbeanQuery,
				metricCategory,
				beanName,
				metricPath,
				instanceName,
				instanceIdentifier,
				name,
				domain,
				attributeDefinitions
		);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof JMXMetricRule)) {
			return false;
		}
		JMXMetricRule rule = (JMXMetricRule) obj;
		// When this rule's query is null, the second branch is skipped and checkBothNull alone
		// decides. Otherwise MBeanQuery.equals decides, and it ignores attributesToTrend.
		return 
			(EqualsUtil.checkBothNull(this.mbeanQuery, rule.mbeanQuery) || (mbeanQuery != null && mbeanQuery.equals(rule.mbeanQuery))) &&
			EqualsUtil.safeCompareStrings(this.metricCategory, rule.metricCategory) &&
			EqualsUtil.safeCompareStrings(this.beanName, rule.beanName) &&
			EqualsUtil.safeCompareStrings(this.metricPath, rule.metricPath) &&
			EqualsUtil.safeCompareStrings(this.instanceName, rule.instanceName) &&
			EqualsUtil.safeCompareStrings(this.instanceIdentifier, rule.instanceIdentifier) &&
			EqualsUtil.safeCompareStrings(this.name, rule.name) &&
			EqualsUtil.safeCompareStrings(this.domain, rule.domain) &&
			compareAttributeDefinitions(this.attributeDefinitions, rule.attributeDefinitions);
	}
	
	/**
	 * Compares two definition arrays element by element in order. Two null arrays match, a null
	 * array against a non-null one fails, and arrays of different length fail at once, for example
	 * 2 definitions against 3.
	 */
	private boolean compareAttributeDefinitions(JMXAttributeDefinition[] obj1Fields, JMXAttributeDefinition[] obj2Fields) {
		if (obj1Fields == null || obj2Fields == null) {
			return obj1Fields == obj2Fields;
		}
		if (obj1Fields.length != obj2Fields.length) {
			return false;
		}
		for (int i = 0; i < obj1Fields.length; i++) {
			Object field1 = obj1Fields[i];
			Object field2 = obj2Fields[i];
			if (field1 == null) {
				return field2 == null;
			}
			if (field2 == null) {
				return false;
			}
			// Delegates to JMXAttributeDefinition.equals, which compares the attribute name, the
			// metric name and the four type strings, but not fieldName.
			if ( ! field1.equals(field2) )  {
				return false;
			}
		}
		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("JMXMetricRule [ ")
			.append("MBeanQuery [").append(mbeanQuery).append("], ")
			.append("metricCategory [").append(metricCategory).append("], ")
			.append("beanName [").append(beanName).append("], ")
			.append("metricPath [").append(metricPath).append("], ")
			.append("instanceName [").append(instanceName).append("], ")
			.append("instanceIdentifier [").append(instanceIdentifier).append("], ")
			.append("name [").append(name).append("], ")
			.append("domain [").append(domain).append("] ")
			.append("Attribute Definitions [ ");
		// Each definition is appended through its own toString, one straight after another.
		if (attributeDefinitions != null) {
			for (JMXAttributeDefinition def : attributeDefinitions) {
				sb.append(def);
			}
			sb.append(" ]");
		}
		sb.append(" ]");
		return sb.toString();
	}

	public void setExclude(boolean excluded)
	{
	    this.exclude = excluded;
	}

	public boolean isExclude()
	{
	    return this.exclude;
	}
	
}
