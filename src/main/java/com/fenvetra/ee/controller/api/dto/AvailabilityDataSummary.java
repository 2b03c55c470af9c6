package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.EntityType;

/**Summarises the availability metrics for an entity at the endTime
 * for the supplied interval.
 */
public class AvailabilityDataSummary {

	private long entityId;
	private EntityType entityType;
	private boolean latest;
	private float percentage;
	private long metricId;

	
	public long getEntityId() {
		return entityId;
	}

	public void setEntityId(long entityId) {
		this.entityId = entityId;
	}

	public boolean isLatest() {
		return latest;
	}

	public void setLatest(boolean latest) {
		this.latest = latest;
	}

	public float getPercentage() {
		return percentage;
	}

	/**
	 * Caps values above 100 at 100, so 120.5 becomes 100. There is no lower bound: -5 is kept, and
	 * NaN is kept too because the comparison with NaN is false.
	 */
	public void setPercentage(float percentage) {
		this.percentage = percentage > 100f ? 100f : percentage;
	}

	public EntityType getEntityType() {
		return entityType;
	}

	public void setEntityType(EntityType entityType) {
		this.entityType = entityType;
	}

	public long getMetricId() {
		return metricId;
	}

	public void setMetricId(long metricId) {
		this.metricId = metricId;
	}

	/**
	 * Set the {@link EntityType} and {@link Long} id.
	 * @param definition must not be null
	 */
	public void setEntityDefinition(EntityDefinition definition){
		// A null definition throws NullPointerException here, before either field changes.
		this.setEntityType(definition.getEntityType());
		this.setEntityId(definition.getEntityId());
	}

}
