/*
 * Carries one averaged end-user performance record. It inherits the averaged figures from
 * EUMPerformanceDataAveraged and adds a name, a diagnostic data type and an id, all read and
 * written through plain getters and setters.
 */
package com.fenvetra.ee.controller.api.dto.eumcloud;

import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.ui.EUMPerformanceDataAveraged;

public class PagePerformanceSummary extends EUMPerformanceDataAveraged implements SingularitySerializable {
	private String name;
	private ApplicationDiagnosticDataType type;
	/**
	 * Stored and returned unchanged, and it is 0 until the setter is called.
	 */
	private long addId;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public ApplicationDiagnosticDataType getType() {
		return type;
	}
	public void setType(ApplicationDiagnosticDataType type) {
		this.type = type;
	}
	public long getAddId() {
		return addId;
	}
	public void setAddId(long addId) {
		this.addId = addId;
	}
	
}
