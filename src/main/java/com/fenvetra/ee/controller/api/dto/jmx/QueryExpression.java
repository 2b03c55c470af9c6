/*
 * Describes one filter inside an MBeanQuery: a property name, a value to match, and a match type
 * saying how the value is compared. It is a persistent object whose equals and hashCode both use
 * exactly these three strings, and MBeanQuery relies on that when it compares its expression
 * arrays element by element.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.EqualsUtil;
import com.fenvetra.ee.util.collections.HashCodeUtil;

public class QueryExpression extends APersistentObject implements SingularitySerializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * These are the match types for queryExpressionType, but the setter accepts any string, so a
	 * value outside these four is stored as given.
	 */
	public static final String QUERY_EXPRESION_TYPE_EQUALS = "equals";
	public static final String QUERY_EXPRESION_TYPE_STARTS_WITH = "initial-substring";
	public static final String QUERY_EXPRESION_TYPE_CONTAINS = "any-substring";
	public static final String QUERY_EXPRESION_TYPE_ENDS_WITH = "final-substring";
	
	private String name;
	/**
	 * The value to match; toString labels it "value", giving for example "QueryExpression [ name
	 * [k], value [v], queryExpressionType [equals] ]".
	 */
	private String vaue;
	private String queryExpressionType;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getVaue() {
		return vaue;
	}
	public void setVaue(String vaue) {
		this.vaue = vaue;
	}
	public String getQueryExpressionType() {
		return queryExpressionType;
	}
	public void setQueryExpressionType(String queryExpressionType) {
		this.queryExpressionType = queryExpressionType;
	}
	
	/**
	 * Hashes the same three fields that equals compares, so both methods must change together to
	 * stay consistent.
	 */
	@Override
	public int hashCode() {
		return HashCodeUtil.calculateHashCode(
				name,
				vaue,
				queryExpressionType
		);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof QueryExpression)) {
			return false;
		}
		QueryExpression queryExpression = (QueryExpression) obj;
		return EqualsUtil.safeCompareStrings(this.name, queryExpression.name) &&
			   EqualsUtil.safeCompareStrings(this.vaue, queryExpression.vaue) &&
			   EqualsUtil.safeCompareStrings(this.queryExpressionType, queryExpression.queryExpressionType);
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("QueryExpression [ ")
			.append("name [").append(name).append("], ")
			.append("value [").append(vaue).append("], ")
			.append("queryExpressionType [").append(queryExpressionType).append("] ]");
		return sb.toString(); 
	}
	
}
