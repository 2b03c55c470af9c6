/*
 * Describes which MBeans to look up: a domain, an object-name pattern, and an ordered list of
 * QueryExpression filters joined by a logical operator, plus the names of attributes to trend. It
 * is passed as transient-operation parameters and is embedded in JMXMetricRule, whose equality and
 * hashing call the equals and hashCode defined here. Both methods cover the domain, the pattern,
 * the operator and the expressions but not attributesToTrend, so two queries that differ only in
 * trended attributes compare equal.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;
import com.fenvetra.ee.util.collections.EqualsUtil;
import com.fenvetra.ee.util.collections.HashCodeUtil;

public class MBeanQuery implements ITransientOperationParameters {

    /**
     * These are the values offered for queryLogicalOperator, but the setter stores any string
     * unchanged and never checks it against these two.
     */
    public static final String AND = "AND";
    public static final String OR = "OR";
    private static final long serialVersionUID = 1L;
    private String domain;
    private String mbeanPattern;
    private QueryExpression[] queryExpressions;
    private String queryLogicalOperator;
    /**
     * Stored and returned as the same array the caller passed in.
     */
    private String[] attributesToTrend;
    
    public String[] getAttributesToTrend() {
		return attributesToTrend;
	}

	public void setAttributesToTrend(String[] attributesToTrend) {
		this.attributesToTrend = attributesToTrend;
	}

	public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getMbeanPattern() {
        return mbeanPattern;
    }

    public void setMbeanPattern(String mBeanPattern) {
        this.mbeanPattern = mBeanPattern;
    }

    public QueryExpression[] getQueryExpressions() {
        return queryExpressions;
    }

    public void setQueryExpressions(QueryExpression[] queryExpressions) {
        this.queryExpressions = queryExpressions;
    }

    public String getQueryLogicalOperator() {
        return queryLogicalOperator;
    }

    public void setQueryLogicalOperator(String queryLogicalOperator) {
        this.queryLogicalOperator = queryLogicalOperator;
    }

    /**
     * Hashes the same four values that equals compares, so equal queries land in the same bucket;
     * a new field belongs in both methods or in neither.
     */
    @Override
    public int hashCode() {
        return HashCodeUtil.calculateHashCode(
                domain,
                mbeanPattern,
                queryLogicalOperator,
                queryExpressions);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MBeanQuery)) {
            return false;
        }
        MBeanQuery mBeanQuery = (MBeanQuery) obj;
        return
                EqualsUtil.safeCompareStrings(this.domain, mBeanQuery.domain) &&
                EqualsUtil.safeCompareStrings(this.mbeanPattern, mBeanQuery.mbeanPattern) &&
                EqualsUtil.safeCompareStrings(this.queryLogicalOperator, mBeanQuery.queryLogicalOperator) &&
                compareQueryExpressions(this.queryExpressions, mBeanQuery.queryExpressions);
    }

    /**
     * Package-private helper that compares filter arrays position by position. Two null arrays
     * match and a single null fails. Lengths 2 and 3 fail at once. Matching elements are then
     * checked with QueryExpression.equals on name, value and type.
     */
    boolean compareQueryExpressions(QueryExpression[] obj1Fields, QueryExpression[] obj2Fields) {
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
            if (!field1.equals(field2)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MBeanQuery [ ")
                .append("domain [").append(domain).append("], ")
                .append("mbeanPattern [").append(mbeanPattern).append("], ")
                .append("queryLogicalOperator [").append(queryLogicalOperator).append("], ")
                .append("queryExpressions [");
        		// A null array and an empty one both print as "queryExpressions []", so the text
        		// cannot tell them apart.
        		if ((queryExpressions != null) && (queryExpressions.length > 0)) {
        			for (QueryExpression queryExpression : queryExpressions) {
        				sb.append("QueryExpression [").append(queryExpression).append("]");
        			}
        		}
        	sb.append("]]");
        return sb.toString();
    }
}
