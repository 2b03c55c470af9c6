package com.fenvetra.ee.agent.util.shared.bounded.collections;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 
 *         Bounded Queue. Delegates heavy lifting of enforcing bounds to the
 *         SharedBoundsEnforcer object. This class has been designed to make it
 *         simple to replace queue types declared in the code with the
 *         bounded queue and then automatically apply bounding behavior to those
 *         instances.
 *         <p/>
 *         The behavior of the class when attempting to add elements when the
 *         bounds have been reached is dependent upon the BoundsPolicy in
 *         effect.
 *         The default values are defined in the BoundsPolicy enum and by the
 *         property com.appdynamics.bounded.collections.default.policy.
 */

public class SharedBoundedConcurrentLinkedQueue<E> extends ConcurrentLinkedQueue<E>
		implements IBoundedCollection {
	private static final long serialVersionUID = 1L;

	private final SharedBoundsEnforcer boundsEnforcer;

	/**
	 * Uses DEFAULT_POLICY (silent fail) unless the system property override is set.
	 */
	public SharedBoundedConcurrentLinkedQueue(int upperLimit) {

		this.boundsEnforcer = new SharedBoundsEnforcer(this, upperLimit);
	}

	public SharedBoundedConcurrentLinkedQueue(int upperLimit, BoundsPolicy policy) {
		this.boundsEnforcer = new SharedBoundsEnforcer(this, upperLimit, policy);
	}

	/**
	 * size() on ConcurrentLinkedQueue walks the whole queue, so each offer costs time proportional
	 * to the current length.
	 */
	public boolean offer(E e) {
		boolean bReturn = false;
		if (boundsEnforcer.checkCapacity(1)) {
			bReturn = super.offer(e);
		}
		return bReturn;
	}

	public boolean addAll(Collection<? extends E> c) {
		boolean bReturn = false;
		// All or nothing, as with the list: either every element of c is added or none is.
		if (boundsEnforcer.checkCapacity(c.size())) {
			bReturn = super.addAll(c);
		}
		return bReturn;
	}

	public void _resize(int newLimit) {
		return;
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

	public void setShouldIssue80PercentWarning(boolean shouldIssue80PercentWarning) {
		this.boundsEnforcer.setShouldIssue80PercentWarning(shouldIssue80PercentWarning);
	}
}
