/*
 * Holds string constants for contextual logging of controller requests. One group holds request
 * type keys, each built by putting a shared marker in front of a request name. The other group
 * holds human-readable descriptions for some of those types. Every field is a static final String
 * set from a constant expression, so each concatenation is folded at compile time and the fields
 * can serve as switch labels or annotation values.
 */
package com.fenvetra.ee.controller.api.constants;

/**
 * Request type names and descriptions used for controller contextual logging.
 *
 */
public class ContextualLoggingRestRequestType  {
	/**
	 * Shared marker ending in a dot that starts every key below, so a prefix test separates these
	 * keys from other strings.
	 */
	public static final String CTXLOG_PREFIX = "CTXLOG.";
	/**
	 * Example: the concatenation yields "CTXLOG.AppAgentConfigurationBinaryRequest"; a key and its
	 * DESC counterpart share the same suffix after the prefix.
	 */
	public static final String CTXLOG_AppAgentConfigurationBinaryRequest = CTXLOG_PREFIX + "AppAgentConfigurationBinaryRequest";
	public static final String CTXLOG_BTRegistrationBinaryRequest = CTXLOG_PREFIX + "BTRegistrationBinaryRequest";
	public static final String CTXLOG_SnapshotDataBinaryRequest = CTXLOG_PREFIX + "SnapshotDataBinaryRequest";
	public static final String CTXLOG_MetricDataRequest = CTXLOG_PREFIX + "MetricDataRequest";
	public static final String CTXLOG_EventDataRequest = CTXLOG_PREFIX + "EventDataRequest";
	public static final String CTXLOG_MetricDataBinaryRequest = CTXLOG_PREFIX + "MetricDataBinaryRequest";
	public static final String CTXLOG_FileDownloadRequest = CTXLOG_PREFIX + "FileDownloadRequest";
	public static final String CTXLOG_GetCurrentTimeRequest = CTXLOG_PREFIX + "GetCurrentTimeRequest";
	public static final String CTXLOG_SystemAgentRegistrationRequest = CTXLOG_PREFIX + "SystemAgentRegistrationRequest";
	public static final String CTXLOG_SystemAgentReRegistrationRequest = CTXLOG_PREFIX + "SystemAgentReRegistrationRequest";
	public static final String CTXLOG_TaskExecutionRequest = CTXLOG_PREFIX + "TaskExecutionRequest";
	public static final String CTXLOG_TaskExecutionStatusRequest = CTXLOG_PREFIX + "TaskExecutionStatusRequest";
	public static final String CTXLOG_TaskOutputCaptureRequest = CTXLOG_PREFIX + "TaskOutputCaptureRequest";
	public static final String CTXLOG_TransactionMatchPointConfigurations = CTXLOG_PREFIX + "TransactionMatchPointConfigurations";
	public static final String CTXLOG_TransientEventDataRequest = CTXLOG_PREFIX + "TransientEventDataRequest";
	
	/**
	 * Descriptions carry no prefix and pair with the key of the same suffix; only the first six
	 * request types listed above have one.
	 */
	public static final String CTXLOG_DESC_AppAgentConfigurationBinaryRequest = "Application Configuration Request";
	public static final String CTXLOG_DESC_BTRegistrationBinaryRequest = "BT Registration Request";
	public static final String CTXLOG_DESC_SnapshotDataBinaryRequest = "Snapshot Data Request";
	public static final String CTXLOG_DESC_MetricDataRequest = "Metric Data Request";
	public static final String CTXLOG_DESC_EventDataRequest = "Event Data Request";
	public static final String CTXLOG_DESC_MetricDataBinaryRequest = "Metric Data Binary Request";
}
