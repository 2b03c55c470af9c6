/*
 * Records one executed SQL statement: when it ran, how long it took, its statement type and its
 * text. Each field is set on its own, and each starts as null or 0.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.SQLStatementType;

import java.util.Date;

public class SQLStatementDetails {
	
	private Date timeStamp;
	
	/**
	 * Plain long with no unit enforced here; it stays 0 until a value is set.
	 */
	private long executionTime;
	
	private SQLStatementType statementType;
	
	private String sqlStatement;

	public Date getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(Date timeStamp) {
		this.timeStamp = timeStamp;
	}

	public long getExecutionTime() {
		return executionTime;
	}

	public void setExecutionTime(long executionTime) {
		this.executionTime = executionTime;
	}

	public SQLStatementType getStatementType() {
		return statementType;
	}

	public void setStatementType(SQLStatementType statementType) {
		this.statementType = statementType;
	}

	public String getSqlStatement() {
		return sqlStatement;
	}

	public void setSqlStatement(String sqlStatement) {
		this.sqlStatement = sqlStatement;
	}
	
}
