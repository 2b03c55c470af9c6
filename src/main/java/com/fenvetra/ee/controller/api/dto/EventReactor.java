/*
 * Configuration for a reaction to events: an event filter, entity match criteria, action wrappers,
 * an enabled flag, a type and a duration in minutes. deepCopy fills another reactor from this one
 * and resets the ids of the child objects it hands over. Equality and hashing depend only on the
 * inherited id.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.policies.APolicyAffectedEntityMatchCriteria;

public class EventReactor extends AAppConfigObject implements SingularitySerializable {

	private static final long serialVersionUID = 1L;
	
	private EventStreamItemFilter eventFilter;
	private APolicyAffectedEntityMatchCriteria[] entityFilters;
	private boolean enabled;
	private ActionExecutionWrapper[] actionWrappers;
	private EventReactorType type;
	private int durationInMins;

	public EventReactor() {}

	/**
	 * Fills the given reactor from this one; it does not change which object the caller holds. A
	 * target that is not an EventReactor causes IllegalArgumentException, and a null target fails
	 * on dto.getClass(). The event filter and both arrays must be non-null, or the id resets throw
	 * NullPointerException.
	 */
	@Override
	public void deepCopy( final AConfigObject dto) {
		if (!(dto instanceof EventReactor)) {
			throw new IllegalArgumentException("invalid AppConfigObject["+dto.getClass().getName()+"]");
		}
		final EventReactor newReactor = (EventReactor)dto;

		final EventStreamItemFilter filter = this.getEventFilter();
		// The filter object itself is handed to the target, not a copy, so resetting its id to 0
		// also changes this reactor's filter, and both reactors then share it.
		filter.setId(0);
		newReactor.setEventFilter(filter);
		
		final APolicyAffectedEntityMatchCriteria[] entityFilters = this.getEntityFilters();
		// Each entity filter has its id zeroed in place and the same array is then given to the
		// target, so both reactors share these objects.
		for (final APolicyAffectedEntityMatchCriteria entityFilter : entityFilters) {
			entityFilter.setId(0);
		}
		newReactor.setEntityFilters(entityFilters);
		newReactor.setEnabled(this.isEnabled());
		newReactor.setType(this.getType());
		newReactor.setDurationInMins(this.getDurationInMins());
		
		final ActionExecutionWrapper[] actionWrappers = this.getActionWrappers();
		// As with the entity filters, the action wrappers are zeroed in place and the same array
		// is shared with the target.
		for (final ActionExecutionWrapper actionWrapper : actionWrappers) {
			actionWrapper.setId(0);
		}
		newReactor.setActionWrappers(actionWrappers);
	}
	
	public EventStreamItemFilter getEventFilter() {
		return eventFilter;
	}

	public void setEventFilter(final EventStreamItemFilter eventFilter) {
		this.eventFilter = eventFilter;
	}

	public APolicyAffectedEntityMatchCriteria[] getEntityFilters() {
		return entityFilters;
	}

	public void setEntityFilters(
			final APolicyAffectedEntityMatchCriteria[] entityFilters) {
		this.entityFilters = entityFilters;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	public void setType(final EventReactorType type) {
		this.type = type;
	}

	public EventReactorType getType() {
		return type;
	}

	public void setDurationInMins(final int durationInMins) {
		this.durationInMins = durationInMins;
	}

	public int getDurationInMins() {
		return durationInMins;
	}

	public void setActionWrappers(final ActionExecutionWrapper[] actionWrappers) {
		this.actionWrappers = actionWrappers;
	}

	public ActionExecutionWrapper[] getActionWrappers() {
		return actionWrappers;
	}
	
	/**
	 * Equality rests only on getId(), so two reactors that both still have id 0 compare equal even
	 * if their settings differ. Being final, this cannot be overridden to behave differently from
	 * hashCode.
	 */
	@Override
	public final boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		} else if (obj instanceof EventReactor) {
			final EventReactor compare = (EventReactor) obj;
			return (this.getId() == compare.getId());
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Folds the 64-bit id into an int by XOR-ing its high and low halves, then adds 17. An id
		// of 5 gives 22, and an id of 2^32 folds to 1 and gives 18.
		return (17 + (int) (this.getId() ^ (this.getId() >>> 32)));
	}
}
