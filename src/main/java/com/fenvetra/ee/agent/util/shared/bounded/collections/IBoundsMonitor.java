package com.fenvetra.ee.agent.util.shared.bounded.collections;

/**
 * 
 *         Interface that a Bounds Monitor on a collection would need to
 *         implement.
 */
public interface IBoundsMonitor {

	/**
	 * 
	 * @param boundsEnforcer
	 *        The SharedBoundsEnforcer to be managed by the underlying
	 *        implementation. The implementation is free to choose whether to
	 *        use the shared bounds enforcer directly or create a snapshot of it.
	 *        <p/>
	 *        A snapshot can be created using the public methods getUpperLimit(),
	 *        getPolicy() and getCollection().
	 */
	public abstract void registerCollection(SharedBoundsEnforcer boundsEnforcer);

}
