package com.fenvetra.ee.controller.api.dto;

/**
 * Allows a client to specify a particular scope before requesting metric data.
 *
 */
public class MetricDefinition {
	private EntityDefinition entityDefinition;
	private long metricId;
	private String metricName;

	/**
	 * blank constructor
	 */
	public MetricDefinition() {
		super();
	}

	/**
	 * Constructor used to define a metric by id, name and entity
	 * @param metricId the id of the metric
	 * @param metricName metric name
	 * @param entityDefinition the definition defining the entity for which the metric data would be requests
	 */
	public MetricDefinition(final long metricId, final String metricName, final EntityDefinition entityDefinition) {
		super();
		this.entityDefinition = entityDefinition;
		this.metricId = metricId;
		this.metricName = metricName;
	}

	/**
	 * Constructor used if the metric is in ALL scopes
	 * @param metricId the id of the metric
	 */
	public MetricDefinition(Long metricId) {
		super();
		this.setMetricId(metricId);	
	}

	/**
	 * Constructor that takes in the metricId and the scope
	 * @param metricId the id of the metric
	 * @param scope an entity definition scope
	 * @see {@link #setEntityDefinition(EntityDefinition)} for more info on EntityDefinition's
	 */
	public MetricDefinition(long metricId, EntityDefinition scope) {
		super();
		this.setMetricId(metricId);
		this.setEntityDefinition(scope);
	}
	/**
	 * makes a shallow copy of this metric
	 * @return makes a new MetricDefinition with all the same fields 
	 */
	public MetricDefinition copy() {
		// Shallow: the new definition shares the same EntityDefinition object.
		return new MetricDefinition(metricId, metricName, entityDefinition);
	}

	/**
	 * The entity, that contains this metric.
	 */
	public EntityDefinition getEntityDefinition() {
		return entityDefinition;
	}

	/**
	 * The entity, that contains this metric. Many Entities such as an {@link Agent}
	 * can have metrics, but some objects have metrics scoped only at the {@link MetricScope#ALL} level.
	 * The {@link EntityDefinition#getEntityType()} defines which type of entity it is.
	 * All the Entity Types are defined in {@link EntityType} <p>
	 * The following {@link EntityDefinition#getEntityType()} have metrics scoped only at the {@link MetricScope#ALL} level : <p>
	 * <ul>
	 * 	<li>{@link EntityType#APPLICATION}</li>
	 * 	<li>{@link EntityType#BT}</li>
	 * 	<li>{@link EntityType#TIER}</li>
	 * 	<li>{@link EntityType#NODE}</li>
	 * 	<li>{@link EntityType#OVERALL_APPLICATION_PERFORMANCE}</li>
	 * </ul>
	 * <p>
	 * Therefore if the entity is an Application entity type, the entity identifier should be {@link EntityDefinitionConstants#ANY}
	 * @param entityDefinition (could be null)
	 */
	public void setEntityDefinition(EntityDefinition entityDefinition) {
		this.entityDefinition = entityDefinition;
	}

	/**
	 * The id of the metric.
	 */
	public long getMetricId() {
		return metricId;
	}

	public void setMetricId(long metricId) {
		this.metricId = metricId;
	}

	/**
	 * metric name
	 * @return metricName
	 */
	public String getMetricName() {
		return metricName;
	}

	/**
	 * Setter for metricName
	 * @param metricName
	 */
	public void setMetricName(String metricName) {
		this.metricName = metricName;
	}

	@Override
	public String toString() {
		return "[metricId:" + metricId + ", metricName:" + metricName + ", entity def:" +
				"[" + this.entityDefinition + "]]";
	}
	
	/*
	 * Only uses the metric id and entity definition for equals and hashcode.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;		
	    // instanceof also accepts subclasses. A null entity definition matches only another null
	    // one. metricName is ignored, so definitions differing only by name are equal.
	    if (obj instanceof MetricDefinition) {
	    	final MetricDefinition compareTo = (MetricDefinition) obj;
	    	if (this.getMetricId() == compareTo.getMetricId()) {
	    		if (getEntityDefinition() == null)
	    			return compareTo.getEntityDefinition() == null;
	    		return getEntityDefinition().equals(compareTo.getEntityDefinition());
	    	}
	    }
		return false;
	}
	
	@Override
	public int hashCode() {
        // Uses the same two fields as equals. The long id is folded to an int by XOR of its high
        // and low 32 bits. Example: id 5 with no entity gives 17*37+5 = 634, then 634*37+0 =
        // 23458.
        int result = 17;
        result = 37 * result + (int) (getMetricId() ^ (getMetricId() >>> 32));
        result = 37 * result + (getEntityDefinition() == null ? 0 : getEntityDefinition().hashCode());
        return result;
	}
}
