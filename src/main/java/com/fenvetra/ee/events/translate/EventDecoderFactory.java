/*
 * Builds one shared decoder per event kind when the class is initialized and serves them through
 * getters. getDecoderFactory always returns the same instance, and each getter returns the same
 * decoder object on every call. A failure while constructing any decoder stops the factory from
 * being created at all.
 */
package com.fenvetra.ee.events.translate;

public class EventDecoderFactory {
	private IEventDataDecoder btResponseTimeViolationEventDecoder = null;
	private IEventDataDecoder alertEventDecoder = null;
	private IEventDataDecoder activityTraceEventDecoder = null;
	private IEventDataDecoder objectContentSummaryDecoder = null;
	private IEventDataDecoder btOverflowDataDecoder;
	/**
	 * Eagerly created during class initialization, so every decoder exists before any getter can
	 * run.
	 */
	private static EventDecoderFactory encoderFactory = new EventDecoderFactory();
	
	private EventDecoderFactory(){
		try {
			btResponseTimeViolationEventDecoder = new BTEventDataEncoderDecoder();
			alertEventDecoder = new AlertEventEncoderDecoder();
			activityTraceEventDecoder = new ActivityTraceEventEncoderDecoder ();
			objectContentSummaryDecoder = new ObjectContentSummaryEventEncoderDecoder();
			btOverflowDataDecoder = new BTOverflowEventDataEncoderDecoder();
		} catch (Throwable e) {
			throw new IllegalArgumentException("Error in instantiating data encoders",
					e);
		}
	}
	
	public static EventDecoderFactory getDecoderFactory() {
		return encoderFactory;
	}
	public IEventDataDecoder getBTResponseTimeViolationEventDecoder() {
		return btResponseTimeViolationEventDecoder;
	}

	public IEventDataDecoder getAlertEventDecoder() {
		return alertEventDecoder;
	}
	
	public IEventDataDecoder getActivityTraceEventDecoder() {
		return activityTraceEventDecoder;
	}
	
	public IEventDataDecoder getObjectContentSummaryDecoder() {
		return objectContentSummaryDecoder;
	}
	
	public IEventDataDecoder getBtOverflowDataDecoder() {
		return btOverflowDataDecoder;
	}
}
