package com.fenvetra.ee.agent.util.shared.bounded.collections;

import java.util.ArrayList;
import java.util.Collection;

/**
 *         Bounded Array List. Delegates heavy lifting of enforcing bounds to
 *         the SharedBoundsEnforcer object. This class has been designed to
 *         make it simple to replace list types declared in the code with
 *         the SharedBoundedArrayList and then automatically apply bounding behavior
 *         to those instances.
 *         <p/>
 *         The behavior of the class when attempting to add elements when the
 *         bounds have been reached is dependent upon the BoundsPolicy in effect.
 *         The default values are defined in the BoundsPolicy enum and by the
 *         property com.appdynamics.bounded.collections.default.policy.
 */
public class SharedBoundedArrayList<E> extends ArrayList<E> implements IBoundedCollection {
	private static final long serialVersionUID = 1L;

	private final SharedBoundsEnforcer boundsEnforcer;

	public SharedBoundedArrayList(int initialCapacity, int upperLimit) {
		super(initialCapacity);
		// The enforcer registers with any monitor from its constructor, while this list is still
		// being constructed.
		this.boundsEnforcer = new SharedBoundsEnforcer(this, upperLimit);
	}

	public SharedBoundedArrayList(int upperLimit) {
		this.boundsEnforcer = new SharedBoundsEnforcer(this, upperLimit);
	}

	public SharedBoundedArrayList(int upperLimit, BoundsPolicy policy) {
		this.boundsEnforcer = new SharedBoundsEnforcer(this, upperLimit, policy);
	}

	public void _resize(int newLimit) {
		return;
	}

	public boolean add(E e) {
		boolean bReturn = false;

		// Capacity is checked before insertion; a refused element leaves the list unchanged and
		// returns false under the silent policy, or throws under the exception policy.
		if (boundsEnforcer.checkCapacity(1)) {
			bReturn = super.add(e);
		}

		return bReturn;
	}

	/**
	 * There is no return value, so under the silent policy a rejected element is dropped with no
	 * signal to the caller.
	 */
	public void add(int index, E element) {
		if (boundsEnforcer.checkCapacity(1)) {
			super.add(index, element);
		}
	}

	public boolean addAll(int index, Collection<? extends E> c) {
		boolean bReturn = false;
		// The whole collection is admitted or rejected as a unit: adding 3 elements to a list of
		// 499 with limit 500 adds none of them.
		if (boundsEnforcer.checkCapacity(c.size())) {
			bReturn = super.addAll(index, c);
		}
		return bReturn;
	}

	public boolean addAll(Collection<? extends E> c) {
		boolean bReturn = false;
		if (boundsEnforcer.checkCapacity(c.size())) {
			bReturn = super.addAll(c);
		}
		return bReturn;
	}

	public int getCurrentSize() {
		return size();
	}

	public void setNewUpperBound(int newUpperBound) {
		this.boundsEnforcer.setNewLimit(newUpperBound);
	}

	public void setNewPolicy(BoundsPolicy policy) {
		this.boundsEnforcer.setNewPolicy(policy);
	}

	public SharedBoundsEnforcer getBoundsEnforcer() {
		return boundsEnforcer;
	}

	public void setShouldIssue80PercentWarning(boolean flag) {
		this.boundsEnforcer.setShouldIssue80PercentWarning(flag);
	}
}
