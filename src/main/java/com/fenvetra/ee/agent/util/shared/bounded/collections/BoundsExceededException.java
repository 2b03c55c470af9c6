package com.fenvetra.ee.agent.util.shared.bounded.collections;

// internal encapsulation of the general bounds exceeded state.  Created by
// SharedBoundsEnforcer when a collection's capacity is exceeded and wrapped
// in a RuntimeException.
public class BoundsExceededException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Package-private, so only this package creates it; callers receive it as the cause of a
	 * RuntimeException.
	 */
	BoundsExceededException(String reason) {
		super(reason);
	}

}
