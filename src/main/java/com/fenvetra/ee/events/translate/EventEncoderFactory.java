/*
 * Builds one shared encoder per event kind, policy events included, when the class is initialized
 * and serves them through getters. getEncoderFactory always returns the same instance, and each
 * getter returns the same encoder object on every call. If any encoder fails to construct, the
 * whole factory fails during class initialization.
 */
package com.fenvetra.ee.events.translate;

public class EventEncoderFactory {
	private IEventDataEncoder btResponseTimeViolationEventEncoder = null;
	private IEventDataEncoder alertEventEncoder = null;
	private IEventDataEncoder activityTraceEventEncoder = null;
	private IEventDataEncoder objectContentSummaryEncoder = null;
	private IEventDataEncoder  btOverflowDataEncoder;
	private IEventDataEncoder policyEventEncoder =null;
	/**
	 * Created during class initialization, before any getter can be called.
	 */
	private static EventEncoderFactory encoderFactory = new EventEncoderFactory();
	
	
	private EventEncoderFactory() {	
		try {			
			btResponseTimeViolationEventEncoder = new BTEventDataEncoderDecoder();
			alertEventEncoder = new AlertEventEncoderDecoder();
			activityTraceEventEncoder = new ActivityTraceEventEncoderDecoder();
			objectContentSummaryEncoder = new ObjectContentSummaryEventEncoderDecoder();
			btOverflowDataEncoder = new BTOverflowEventDataEncoderDecoder();	
			policyEventEncoder = new PolicyEventsEncoderDecoder();
		} catch (Throwable e) {
			throw new IllegalArgumentException(
					"Error in instantiating data encoder", e);
		}
	}

	public static EventEncoderFactory getEncoderFactory() {
		return encoderFactory;
	}
	
	public IEventDataEncoder getBTResponseTimeViolationEventEncoder() {
		return btResponseTimeViolationEventEncoder;
	}

	public IEventDataEncoder getAlertEventEncoder() {
		return alertEventEncoder;
	}
	
	public IEventDataEncoder getActivityTraceEventEncoder() {
		return activityTraceEventEncoder;
	}
	
	public IEventDataEncoder  getObjectContentSummaryEncoder() {
		return objectContentSummaryEncoder;
	}
	
	public IEventDataEncoder getBTOverflowDataEncoder() {
		return btOverflowDataEncoder;
	}
	
	public IEventDataEncoder getPolicyEventEncoder() {
		return policyEventEncoder;
	}
}
