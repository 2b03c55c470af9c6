package com.fenvetra.ee.agent.util.shared.bounded.collections;

/**
 * 	
 *         Interface that concrete collection classes must implement in order
 *         to access the internals of the collection classes for the purpose of changing collection capacity
 *         at runtime.  The interface is implemented by SharedBoundedArrayList and SharedBoundedConcurrentLinkedQueue.
 */
public interface IBoundedCollection {

	/**
	 * 	
	 * @return the current size of the collection. This typically delegates to
	 *        the size() method of the collection directly.
	 */
	public abstract int getCurrentSize();

	/**
	 * 	
	 * @param newLimit
	 *        Implementing classses may use this value to update the actual
	 *        content capacity in implementation specific fashion. Note
	 *        that the newLimit value will be already be adjusted by the
	 *        application of a BufferPct value.
	 */
	void _resize(int newLimit);

	/**
	 * 
	 * @param newUpperBound
	 *        The new upper bounds to be enforced on a collection. This can be
	 *        used to increase or shrink a collection. Note that implementations
	 *        of IBoundedCollection should delegate this to the implementation
	 *        of setNewLimit on the SharedBoundsEnforcer.
	 */
	public abstract void setNewUpperBound(int newUpperBound);

	/**
	 * 
	 * @param policy
	 *        The default bounds behavior for a collection.
	 */
	public abstract void setNewPolicy(BoundsPolicy policy);

	/**
	 * Returns the enforcer this collection delegates to; the concrete classes create it in their
	 * constructors and never replace it.
	 */
	public SharedBoundsEnforcer getBoundsEnforcer();

	/**
	 * Off by default; when on, one warning is logged once size reaches 80% of the limit, for
	 * limits of at least 10.
	 */
	public void setShouldIssue80PercentWarning(boolean flag);
}
