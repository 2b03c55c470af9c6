/*
 * Extends ErrorConfiguration with four flags for .NET logging sources: system trace, event log,
 * NLog and log4net, numbered FieldPosition 2 to 5. getDefaultDotNetValue builds an instance with
 * two inherited options turned on and all four flags left false. toString shows the inherited
 * arrays through CollectionHelper.arrayToString, the four flags and the inherited
 * disableDefaultHTTPErrorCode flag.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.util.collections.CollectionHelper;

@GenProto
public class DotNetErrorConfiguration extends ErrorConfiguration {
	
	@IgnoreProtoGen
	private static final long serialVersionUID = 1L;

	/**
	 * All four flags start false, so a new instance disables none of these sources.
	 */
	@FieldPosition(value = 2)
    private boolean disableSystemTrace;
	
	@FieldPosition(value = 3)
    private boolean disableEventLog;
	
	@FieldPosition(value = 4)
    private boolean disableNLog;
	
	@FieldPosition(value = 5)
    private boolean disableLog4NetLogging;

	public boolean isDisableSystemTrace() {
		return disableSystemTrace;
	}

	public void setDisableSystemTrace(boolean disableSystemTrace) {
		this.disableSystemTrace = disableSystemTrace;
	}

	public boolean isDisableEventLog() {
		return disableEventLog;
	}

	public void setDisableEventLog(boolean disableEventLog) {
		this.disableEventLog = disableEventLog;
	}
	
	public boolean isDisableNLog() {
		return disableNLog;
	}

	public void setDisableNLog(boolean disableNLog) {
		this.disableNLog = disableNLog;
	}

	public boolean isDisableLog4NetLogging() {
		return disableLog4NetLogging;
	}

	public void setDisableLog4NetLogging(boolean disableLog4NetLogging) {
		this.disableLog4NetLogging = disableLog4NetLogging;
	}
	
	/**
	 * Sets only captureLoggerErrorAndFatalMessages and markTransactionAsErrorOnErrorMessageLog to
	 * true. Everything else keeps its constructor default. Each call returns a new instance, so
	 * callers can change it without affecting other callers.
	 */
	public static DotNetErrorConfiguration getDefaultDotNetValue() {
        DotNetErrorConfiguration dotNetErrorConfiguration = new DotNetErrorConfiguration();
        dotNetErrorConfiguration.setCaptureLoggerErrorAndFatalMessages(true);
        dotNetErrorConfiguration.setMarkTransactionAsErrorOnErrorMessageLog(true);
        return dotNetErrorConfiguration;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DotNetErrorConfiguration");
        // Each inherited array is printed through CollectionHelper.arrayToString, not by appending
        // the array directly, which in Java would print only a type and hash code.
        sb.append("[ignoreExceptions=").append(CollectionHelper.arrayToString(getIgnoreExceptions()));
        sb.append(", ignoreLoggerNames=").append(CollectionHelper.arrayToString(getIgnoreLoggerNames()));
        sb.append(", customerLoggerDefinitions=").append(CollectionHelper.arrayToString(getCustomerLoggerDefinitions()));
        sb.append(", httpErrorReturnCodes=").append(CollectionHelper.arrayToString(getHttpErrorReturnCodes()));
        sb.append(", errorRedirectPages=").append(CollectionHelper.arrayToString(getErrorRedirectPages()));
        sb.append(", disableSystemTrace=").append(isDisableSystemTrace());
        sb.append(", disableEventLog=").append(isDisableEventLog());
        sb.append(", disableNLog=").append(isDisableNLog());
        sb.append(", disableLog4NetLogging=").append(isDisableLog4NetLogging());
        // This flag comes from ErrorConfiguration and is printed after the four .NET flags.
        sb.append(", disableDefaultHTTPErrorCode=").append(isDisableDefaultHTTPErrorCode());
        sb.append(']');
        return sb.toString();
    }
}
