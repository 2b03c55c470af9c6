/*
 * Holds one chunk of log text with its flags and lengths. Plain text records its character count
 * as original length and -1 as compressed length, while a CompressedObject supplies both lengths
 * and its bytes become the stored String.
 */
package com.fenvetra.ee.agent.systemagent.components.logcollectormanager.logfile;

import com.fenvetra.ee.util.compress.CompressedObject;

public class LogFileDelta {

	private String logData;
	private boolean isCompressed;
	private boolean isTruncated;
	private int originalLength;
	private int compressedLength;
		
	public LogFileDelta(String logData, boolean isTruncated){
		this.logData = logData;
		this.isCompressed = false;
		this.originalLength = logData.length();
		// -1 marks that this delta was never compressed.
		this.compressedLength = -1;
		this.isTruncated = isTruncated;
	}
	
	public LogFileDelta(CompressedObject compressedString, boolean isTruncated){
		// The bytes are decoded with the platform default charset.
		this.logData = new String(compressedString.getCompressedBytes());
		this.isCompressed = true;
		this.originalLength = compressedString.getOriginalLength();
		this.compressedLength = compressedString.getCompressedLength();
		this.isTruncated = isTruncated;
	}
	
	public String getLogData() {
		return logData;
	}

	public boolean isCompressed() {
		return isCompressed;
	}

	public boolean isTruncated() {
		return isTruncated;
	}

	public void setTruncated(boolean isTruncated) {
		this.isTruncated = isTruncated;
	}

	public int getOriginalLength() {
		return originalLength;
	}

	public int getCompressedLength() {
		return compressedLength;
	}	
	
	
}
