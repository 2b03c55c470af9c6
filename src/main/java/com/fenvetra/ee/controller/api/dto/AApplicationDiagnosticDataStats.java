/*
 * Abstract base holding the identity of one piece of application diagnostic data: its numeric id,
 * name, string type, key and enum diagnostic type. All fields are set through plain setters and
 * default to null or 0.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@IgnoreProtoGen
public abstract class AApplicationDiagnosticDataStats
{

	private long applicationDiagnosticDataId;
    private String name;
    /**
     * This free-form type string is kept separately from diagnosticType below, and no code here
     * ties the two together.
     */
    private String type;
    private String key;
    /**
     * Typed category of the data; may be null until set.
     */
    private ApplicationDiagnosticDataType diagnosticType;

    
    
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
	public long getApplicationDiagnosticDataId() {
		return applicationDiagnosticDataId;
	}
	public void setApplicationDiagnosticDataId(long applicationDiagnosticDataId) {
		this.applicationDiagnosticDataId = applicationDiagnosticDataId;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public ApplicationDiagnosticDataType getDiagnosticType() {
		return diagnosticType;
	}
	public void setDiagnosticType(ApplicationDiagnosticDataType diagnosticType) {
		this.diagnosticType = diagnosticType;
	}

}
