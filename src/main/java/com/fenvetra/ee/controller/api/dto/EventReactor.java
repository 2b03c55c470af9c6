/*
 * Holds one event reactor's configuration: an event filter, entity match criteria, an enabled
 * flag, action wrappers, a type and a duration in minutes. deepCopy fills another reactor from a
 * serialized copy of this one, so the target gets its own filter, criteria and action objects with
 * their ids set to 0, while scalar fields are copied straight across. Equality and hashing use
 * only the id.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.policies.APolicyAffectedEntityMatchCriteria;
import com.fenvetra.ee.util.serialize.ObjectSerializer;
import com.fenvetra.ee.util.serialize.ObjectSerializerFactory;

public class EventReactor extends AAppConfigObject implements SingularitySerializable {

	private static final long serialVersionUID = 1L;
	
	private EventStreamItemFilter eventFilter;
	private APolicyAffectedEntityMatchCriteria[] entityFilters;
	private boolean enabled;
	private ActionExecutionWrapper[] actionWrappers;
	private EventReactorType type;
	private int durationInMins;

	public EventReactor() {}

	@Override
	public void deepCopy( final AConfigObject dto) {
		// Only another EventReactor can be filled; any other config type is rejected with the
		// class name in the message.
		if (!(dto instanceof EventReactor)) {
			throw new IllegalArgumentException("invalid AppConfigObject["+dto.getClass().getName()+"]");
		}
		final EventReactor newReactor = (EventReactor)dto;
		// Children are taken from a serialized round trip, so the target never shares filter,
		// criteria or action objects with this reactor.
		final EventReactor source = this.serializedCopy();

		final EventStreamItemFilter filter = source.getEventFilter();
		// Each copied child gets id 0, so it no longer carries the id of the object it was copied
		// from.
		filter.setId(0);
		newReactor.setEventFilter(filter);
		
		final APolicyAffectedEntityMatchCriteria[] entityFilters = source.getEntityFilters();
		for (final APolicyAffectedEntityMatchCriteria entityFilter : entityFilters) {
			entityFilter.setId(0);
		}
		newReactor.setEntityFilters(entityFilters);
		// Plain values need no serialized copy and are read from this reactor directly.
		newReactor.setEnabled(this.isEnabled());
		newReactor.setType(this.getType());
		newReactor.setDurationInMins(this.getDurationInMins());
		
		final ActionExecutionWrapper[] actionWrappers = source.getActionWrappers();
		for (final ActionExecutionWrapper actionWrapper : actionWrappers) {
			actionWrapper.setId(0);
		}
		newReactor.setActionWrappers(actionWrappers);
	}

	/** A copy made by serializing this reactor, so that the new reactor gets child objects of its own. */
	private EventReactor serializedCopy() {
		final ObjectSerializer serializer = ObjectSerializerFactory.getSerializer();
		try {
			// Marshals this reactor and unmarshals the result, and wraps any failure in an
			// IllegalStateException that names the reactor id.
			return (EventReactor) serializer.unmarshalObject(serializer.marshalObject(this));
		} catch (final Exception e) {
			throw new IllegalStateException("Cannot copy event reactor [" + this.getId() + "]", e);
		}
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
	
	@Override
	public final boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		} else if (obj instanceof EventReactor) {
			final EventReactor compare = (EventReactor) obj;
			// Only ids are compared, so reactors with equal ids are equal even when their filters
			// or actions differ.
			return (this.getId() == compare.getId());
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Built from the id alone, so reactors that equals treats as equal always get the same
		// hash.
		return (17 + (int) (this.getId() ^ (this.getId() >>> 32)));
	}
}
