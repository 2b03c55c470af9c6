/*
 * Holds one reported exception as an application diagnostic data id, an optional name and the
 * exception message. The three fields carry FieldPosition numbers 2 to 4, and IgnoreProtoGen marks
 * the delimiter constant and the serial version id. Both constructors leave any field they do not
 * set at its default: 0 for the id and null for the strings.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@GenProto
public class StackTrace implements SingularitySerializable {

	@IgnoreProtoGen
	public static final String CAUSE_MESSAGE_DELIMITER = "__AD_CMSG__";
	
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    @FieldPosition(2)
    private long applicationDiagnosticDataId;

	@FieldPosition(3)
    private String applicationDiagnosticDataName;
        
    @FieldPosition(4)
    private String exceptionMessage;

    public StackTrace()
    {

    }

    /**
     * Goes through the setters rather than assigning fields. The name stays null until
     * setApplicationDiagnosticDataName is called.
     */
    public StackTrace(long applicationDiagnosticDataId, String exceptionMessage)
    {
        setApplicationDiagnosticDataId(applicationDiagnosticDataId);
        setExceptionMessage(exceptionMessage);
    }

    public long getApplicationDiagnosticDataId()
    {
        return applicationDiagnosticDataId;
    }

    public void setApplicationDiagnosticDataId(long applicationDiagnosticDataId)
    {
        this.applicationDiagnosticDataId = applicationDiagnosticDataId;
    }

    public String getApplicationDiagnosticDataName() {
		return applicationDiagnosticDataName;
	}

	/**
	 * Whatever its parameter is called, the argument becomes the value
	 * getApplicationDiagnosticDataName returns.
	 */
	public void setApplicationDiagnosticDataName(
			String applicationDiagnosticDataSummary) {
		this.applicationDiagnosticDataName = applicationDiagnosticDataSummary;
	}

	public String getExceptionMessage()
    {
        return exceptionMessage;
    }

    public void setExceptionMessage(String exceptionMessage)
    {
        this.exceptionMessage = exceptionMessage;
    }

}
