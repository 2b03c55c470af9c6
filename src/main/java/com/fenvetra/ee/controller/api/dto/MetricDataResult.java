package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.MetricDataResultStatus;

/**
 * Represents the result of a query against MetricInfoBO getMetricData* methods.  In the event 
 * that the result of a query is empty because a specified {@link EntityDefinition} does not
 * exist in the Controller's database, {@link #getResult()} will return the {@link MetricDataResultStatus#MISSING_SCOPE_ENTITY}
 * and the specified scope(s) that do not exist in the controller are returned in {@link #getMissingEntities()}.
 *
 */
public class MetricDataResult {

	/**
	 * Plain holder: every field is null until set, and no relation between the fields is enforced
	 * here. Per the accessors' contract, missingEntities is filled only when result is
	 * MISSING_SCOPE_ENTITY, and metricData may be null while metricDefinitions is present.
	 */
	private MetricDataResultStatus result;
	private MetricData[] metricData;

	//May be in the same order as metricData, but when possible, it matches
	private MetricDefinition[] metricDefinitions;

	private String[] metricPaths;
    private EntityDefinition[] missingEntities;

	/**
	 * Getter for 'result'
	 * The result status, but more importantly, it identifies the scope
	 * missing if the result of the query was missing the applicable, available
	 * metrics. 
	 * @return the result
	 * @see MetricDataResultStatus#MISSING_SCOPE_ENTITY
	 */
	public MetricDataResultStatus getResult() {
		return result;
	}

	/**
	 * Setter for 'result'
	 * @param result the result to set
	 */
	public void setResult(MetricDataResultStatus result) {
		this.result = result;
	}

	/**
	 * Getter for 'metricData'
	 * The data metric data collected for this query. May be null if no data
	 * was collected for this query.
	 * @return an array of metric data
	 * @see #getMetricDefinitions()
	 */
	public MetricData[] getMetricData() {
		// Returns the stored array itself, so element writes by the caller change this result.
		return metricData;
	}

	/**
	 * Setter for 'metricData'
	 * @param metricData array of MetricData (may be null) 
	 */
	public void setMetricData(MetricData[] metricData) {
		// Stores the caller's array as is. Later changes to that array are visible here.
		this.metricData = metricData;
	}

	
    public String[] getMetricPaths() {
        return metricPaths;
    }

    public void setMetricPaths(String[] metricPaths) {
        this.metricPaths = metricPaths;
    }
    
    /**
	 * Getter for 'metricDefinitions'
	 * Optional, it is possible that a result can not return {@link MetricData}
	 * objects, but only {@link MetricDefinition} objects.
	 * 
	 * The metricDefinitions. where possible, contains the matching metricid
	 *  and entitydefinition for the same index position in {@link #getMetricData()}
	 * @return metricDefinitions
	 */
	public MetricDefinition[] getMetricDefinitions() {
		return metricDefinitions;
	}

	/**
	 * Setter for 'metricDefinitions' 
	 * Optional, it is possible that a result can not return MetricData objects,
	 * but only MetricDefinition objects. The metricDefinitions. where possible,
	 * contains the matching metricid and entitydefinition for the same index 
	 * position in metricData
	 * @param metricDefinitions the metricDefinitions to set (possibly null)
	 */
	public void setMetricDefinitions(MetricDefinition[] metricDefinitions) {
		this.metricDefinitions = metricDefinitions;
	}

	/**
	 * Getter for 'missingEntities' 
	 * If the Result is {@link MetricDataResultStatus#MISSING_SCOPE_ENTITY} then missingEntities
	 * will have a non-null array of entities that is missing from the datastore for the specified query. 
	 * @return the missingEntities identified as missing from the datastore.
	 * @see #getResult()
	 */
	public EntityDefinition[] getMissingEntities() {
		return missingEntities;
	}

	/**
	 * Setter for 'missingEntities'
	 * If the Result is MISSING_SCOPE_ENTITY then missingEntities
	 * will have a non-null array of entities that is missing from the datastore for the specified query.
	 * @param missingEntities the missingEntities to set (possibly null)
	 */
	public void setMissingEntities(EntityDefinition[] missingEntities) {
		this.missingEntities = missingEntities;
	}
}
