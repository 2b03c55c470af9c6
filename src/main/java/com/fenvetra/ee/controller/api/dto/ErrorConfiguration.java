/*
 * Mutable settings bean for error capture. It holds lists of exceptions, logger names and message
 * patterns to ignore, custom logger definitions, HTTP error return codes and redirect pages. It
 * also holds switches for the logging integrations and limits on root cause frames and stack trace
 * lines. Each field has a distinct FieldPosition from 2 to 15, and only serialVersionUID is marked
 * @IgnoreProtoGen. Plain construction leaves arrays null, booleans false and ints 0, while
 * getDefaultValue returns a preset instance.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.collections.CollectionHelper;

/**
 * Holds how application exceptions and errors are captured
 */
@GenProto
public class ErrorConfiguration implements SingularitySerializable {
    @IgnoreProtoGen
	private static final long serialVersionUID = 1L;
	
	@FieldPosition(2)
    private String[] ignoreExceptions;
    @FieldPosition(3)
    private String[] ignoreLoggerNames;
    
    @FieldPosition(4)
    private CustomLoggerDefinition[] customerLoggerDefinitions;
    
    @FieldPosition(5)
    private HttpErrorReturnCode[] httpErrorReturnCodes;
    
    @FieldPosition(6)
    private ErrorRedirectPage[] errorRedirectPages;
    
    @FieldPosition(7)
    private boolean disableJavaLogging;
    @FieldPosition(8)
    private boolean disableLog4JLogging;
    
    @FieldPosition(9)
    private boolean disableDefaultHTTPErrorCode;
    /**
     * ignoreExceptionMsgPatterns and ignoreLoggerMsgPatterns hold StringMatch rules, kept separate
     * from the plain name lists ignoreExceptions and ignoreLoggerNames.
     */
    @FieldPosition(10)
    private StringMatch[] ignoreExceptionMsgPatterns;
    @FieldPosition(11)
    private boolean captureLoggerErrorAndFatalMessages;
    @FieldPosition(12)
    private StringMatch[] ignoreLoggerMsgPatterns;
    /**
     * maxFramesInRootCause and stackTraceLineLimit are plain ints with no range check in their
     * setters, so negative values are stored as given.
     */
    @FieldPosition(13)
    private int maxFramesInRootCause;
    @FieldPosition(14)
    private int stackTraceLineLimit;
        
    @FieldPosition(15)
    private boolean markTransactionAsErrorOnErrorMessageLog;

    /**
     * Leaves every field at its Java default; use getDefaultValue to get the preset values
     * instead.
     */
    public ErrorConfiguration() {
	}

    public String[] getIgnoreExceptions() {
        return ignoreExceptions;
    }

    /**
     * Called with no arguments, this varargs setter stores an empty array rather than null. An
     * array passed in is kept by reference, not copied.
     */
    public void setIgnoreExceptions(String... ignoreExceptions) {
        this.ignoreExceptions = ignoreExceptions;
    }

    public CustomLoggerDefinition[] getCustomerLoggerDefinitions() {
        return customerLoggerDefinitions;
    }

    public void setCustomerLoggerDefinitions(CustomLoggerDefinition... customerLoggerDefinitions) {
        this.customerLoggerDefinitions = customerLoggerDefinitions;
    }

    public HttpErrorReturnCode[] getHttpErrorReturnCodes() {
        return httpErrorReturnCodes;
    }

    public void setHttpErrorReturnCodes(HttpErrorReturnCode... httpErrorReturnCodes) {
        this.httpErrorReturnCodes = httpErrorReturnCodes;
    }

    public ErrorRedirectPage[] getErrorRedirectPages() {
        return errorRedirectPages;
    }

    public void setErrorRedirectPages(ErrorRedirectPage... errorRedirectPages) {
        this.errorRedirectPages = errorRedirectPages;
    }

    /**
     * Returns the stored array itself, so a caller changing its elements changes this
     * configuration.
     */
    public String[] getIgnoreLoggerNames() {
        return ignoreLoggerNames;
    }

    public void setIgnoreLoggerNames(String... ignoreLoggerNames) {
        this.ignoreLoggerNames = ignoreLoggerNames;
    }

    public boolean isDisableJavaLogging() {
        return disableJavaLogging;
    }

    public void setDisableJavaLogging(boolean disableJavaLogging) {
        this.disableJavaLogging = disableJavaLogging;
    }

    public boolean isDisableLog4JLogging() {
        return disableLog4JLogging;
    }

    public void setDisableLog4JLogging(boolean disableLog4JLogging) {
        this.disableLog4JLogging = disableLog4JLogging;
    }

    public boolean isDisableDefaultHTTPErrorCode() {
        return disableDefaultHTTPErrorCode;
    }

    public void setDisableDefaultHTTPErrorCode(boolean disableDefaultHTTPErrorCode) {
        this.disableDefaultHTTPErrorCode = disableDefaultHTTPErrorCode;
    }

    public StringMatch[] getIgnoreExceptionMsgPatterns() {
        return ignoreExceptionMsgPatterns;
    }

    public void setIgnoreExceptionMsgPatterns(StringMatch... ignoreExceptionMsgPatterns) {
        this.ignoreExceptionMsgPatterns = ignoreExceptionMsgPatterns;
    }

    public boolean isCaptureLoggerErrorAndFatalMessages() {
        return captureLoggerErrorAndFatalMessages;
    }

    public void setCaptureLoggerErrorAndFatalMessages(boolean captureLoggerErrorAndFatalMessages) {
        this.captureLoggerErrorAndFatalMessages = captureLoggerErrorAndFatalMessages;
    }

    public StringMatch[] getIgnoreLoggerMsgPatterns() {
        return ignoreLoggerMsgPatterns;
    }

    /**
     * Unlike its neighbours, this setter takes a plain array rather than varargs, so callers must
     * build an array. Passing null clears the patterns.
     */
    public void setIgnoreLoggerMsgPatterns(StringMatch[] ignoreLoggerMsgPatterns) {
        this.ignoreLoggerMsgPatterns = ignoreLoggerMsgPatterns;
    }

    public int getMaxFramesInRootCause() {
        return maxFramesInRootCause;
    }

    public void setMaxFramesInRootCause(int maxFramesInRootCause) {
        this.maxFramesInRootCause = maxFramesInRootCause;
    }

    public int getStackTraceLineLimit() {
		return stackTraceLineLimit;
	}

	public void setStackTraceLineLimit(int stackTraceLineLimit) {
		this.stackTraceLineLimit = stackTraceLineLimit;
	}

	/**
	 * Builds a fresh instance on each call with three settings changed: logger error and fatal
	 * capture on, marking transactions as errors on logged error messages on, and five root cause
	 * frames. Every other field keeps its plain default, so stackTraceLineLimit is 0 and all lists
	 * are null.
	 */
	public static ErrorConfiguration getDefaultValue(){
	      ErrorConfiguration errorConfiguration = new ErrorConfiguration();
	      errorConfiguration.setCaptureLoggerErrorAndFatalMessages(true);
	      errorConfiguration.setMarkTransactionAsErrorOnErrorMessageLog(true);
	      errorConfiguration.setMaxFramesInRootCause(5);
	      return errorConfiguration;		
	}

	public boolean isMarkTransactionAsErrorOnErrorMessageLog() {
		return markTransactionAsErrorOnErrorMessageLog;
	}

	public void setMarkTransactionAsErrorOnErrorMessageLog(
			boolean markTransactionAsErrorOnErrorMessageLog) {
		this.markTransactionAsErrorOnErrorMessageLog = markTransactionAsErrorOnErrorMessageLog;
	}

	@Override
	public String toString() {
		// Builds a bracketed summary of every field except serialVersionUID. Arrays go through
		// CollectionHelper.arrayToString and scalars are appended as they are.
		StringBuilder sb = new StringBuilder();
		sb.append("ErrorConfiguration");
		sb.append("[ignoreExceptions=").append(CollectionHelper.arrayToString(ignoreExceptions));
		sb.append(", ignoreLoggerNames=").append(CollectionHelper.arrayToString(ignoreLoggerNames));
		sb.append(", customerLoggerDefinitions=").append(CollectionHelper.arrayToString(customerLoggerDefinitions));
		sb.append(", httpErrorReturnCodes=").append(CollectionHelper.arrayToString(httpErrorReturnCodes));
		sb.append(", errorRedirectPages=").append(CollectionHelper.arrayToString(errorRedirectPages));
		sb.append(", disableJavaLogging=").append(disableJavaLogging);
		sb.append(", disableLog4JLogging=").append(disableLog4JLogging);
		sb.append(", disableDefaultHTTPErrorCode=").append(disableDefaultHTTPErrorCode);
		sb.append(", ignoreExceptionMsgPatterns=").append(CollectionHelper.arrayToString(ignoreExceptionMsgPatterns));
		sb.append(", captureLoggerErrorAndFatalMessages=").append(captureLoggerErrorAndFatalMessages);
		sb.append(", ignoreLoggerMsgPatterns=").append(CollectionHelper.arrayToString(ignoreLoggerMsgPatterns));
		sb.append(", maxFramesInRootCause=").append(maxFramesInRootCause);
		sb.append(", stackTraceLineLimit").append(stackTraceLineLimit);
		sb.append(", markTransactionAsErrorOnErrorMessageLog").append(markTransactionAsErrorOnErrorMessageLog);
		sb.append(']');
		return sb.toString();
	}        
}
