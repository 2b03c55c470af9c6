package com.fenvetra.ee.agent.systemagent.components.logcollectormanager.logfile;

import com.fenvetra.ee.util.compress.CompressedObject;
import com.fenvetra.ee.util.compress.CompressionUtility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tails one log file by keeping a byte offset between polls. Each poll reopens the file, reads
 * from the offset and keeps lines that match the optional pattern.
 */
public class LogFileMonitor {

	private RandomAccessFile monitoredLogFile;
	private String monitoredLogFilePath;
	
	private long currentFilePointer;
	private int compressionLimit;
	private int deltaCapInBytes;
		
	public static final byte[] NEW_LINE_BYTES = "\n".getBytes();
	public static final int CONSECUTIVE_CATCHUP_ATTEMPTS=5;
	private int catchupAttemptIndex;
	
	private Pattern filterPattern;
	
	public LogFileMonitor(String logFilePath, String expression, int compressionLimit, int maxFileDeltaInBytes) throws IOException{
		this.monitoredLogFilePath = logFilePath;
		this.monitoredLogFile = new RandomAccessFile(new File(logFilePath),"r");
		// Starts at the current end, so content already in the file is never reported; only lines
		// written after construction count.
		this.currentFilePointer = monitoredLogFile.length();
		monitoredLogFile.seek(currentFilePointer);
		
		// A null or empty expression leaves filterPattern null, and then every line is kept.
		if(expression != null && !expression.equals("")){
			this.filterPattern = Pattern.compile(expression);
		}
		
		this.compressionLimit = compressionLimit;
		this.deltaCapInBytes = maxFileDeltaInBytes;
	}
	
	public void setFileDeltaCap(int fileDeltaCapInBytes){
		this.deltaCapInBytes = fileDeltaCapInBytes;
	}
	
	public LogFileDelta getCurrentLogDelta() throws IOException{
		//Replace filehandle
		if(this.monitoredLogFile != null){
			this.monitoredLogFile.close();
		}
		// The file is reopened on every poll, so a file replaced by rollover is read through a
		// fresh handle rather than the old one.
		this.monitoredLogFile = new RandomAccessFile(new File(this.monitoredLogFilePath),"r"); 
		
		// This must run before the length comparison below, because it may reset the offset to 0
		// after a rollover.
		validateCurrentLengthAndSeek();
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		// this check ensures that after roll over we detect a change and pick up all the new log lines
		System.out.println("raf length ->" + this.monitoredLogFile.length());
		System.out.println(" pointer"+this.monitoredLogFile.getFilePointer());
		if(this.monitoredLogFile.length() != this.currentFilePointer){
			String lineRead = "";
			
			while(lineRead != null){
				// readLine strips the line terminator and maps each byte to one char. The newline
				// is added back only when the line is kept.
				lineRead = this.monitoredLogFile.readLine();
				System.out.println("Line read $$$$$$$$$$ "+lineRead);
				
				addLineIfMatchesExpression(lineRead, baos);
				
				// The cap is checked after a line is added, so the buffer can exceed it by up to
				// one line. The remaining lines are read on the next poll.
				if(baos.size()>deltaCapInBytes){
					System.out.println("String exceeded limit, will be truncated...");
					break;
				}
			}
			
			// The offset is saved after the loop, so a capped read resumes at the first unread
			// line.
			this.currentFilePointer = monitoredLogFile.getFilePointer();
		}
		
		return createLogDelta(baos);
	}

	/**
	 *  this check ensures that after roll over we detect a change and pick up all the new log lines.
	 *  if the monitored file length is less than the current file pointer,
	 *  then it means we rolled over and the new file is smalle than the current pointer position.
	 *  we, then, need to reset the current file pointer to the beginning of the file
	 *
	 * @throws IOException
	 */
	private void validateCurrentLengthAndSeek() throws IOException {
		if(this.currentFilePointer > monitoredLogFile.length() ){
			this.currentFilePointer = 0;
		}
		this.monitoredLogFile.seek(currentFilePointer);
	}

	private LogFileDelta createLogDelta(ByteArrayOutputStream baos)
			throws IOException {
		boolean isTruncated = false;
		if(baos.size()>deltaCapInBytes){
			System.out.println("Baos Size ####### ->"+baos.size());
			System.out.println("Delta CAp... in bytes $$$$$$$$$$$$ ->"+deltaCapInBytes);
			isTruncated = true;
			// Integer division: a cap of 65536 prints "64KB", but a cap of 1000 prints "0KB".
			byte[] newLineBytes = ("TRUNCATED AFTER "+ deltaCapInBytes/1024 +"KB..............................\n").getBytes();
			baos.write(newLineBytes);
			System.out.println(" truncating ...as it exceeded the limit.");
			// Counts consecutive truncated polls. Any poll that is not truncated resets it to 0.
			catchupAttemptIndex++;
			
			//After five consecutively truncated attempts, lets move the file pointer to the end of the file, so we dont keep catching the latest
			if(catchupAttemptIndex == CONSECUTIVE_CATCHUP_ATTEMPTS){
				catchupAttemptIndex = 0;
				byte[] message = "DATA TRUNCATED 5 TIMES SUCCESSIVELY, MOVING TO THE END OF THE FILE.\n".getBytes();
				baos.write(message);
				currentFilePointer = monitoredLogFile.length();
			}
		}else{
			catchupAttemptIndex = 0;
		}
		
		String deltaString = new String(baos.toByteArray());
		
		// The size compared here includes any truncation markers appended above.
		if(baos.size() > compressionLimit){
			CompressedObject compressedString = CompressionUtility.compressString(deltaString);
			return new LogFileDelta(compressedString, isTruncated);
		}else{
			return new LogFileDelta(deltaString, isTruncated);
		}
	}

	private void addLineIfMatchesExpression(String lineRead,
			ByteArrayOutputStream baos) throws IOException {
		if(lineRead != null){
			if(filterPattern != null){
				Matcher successMatcher = filterPattern.matcher(lineRead);
				if(successMatcher.find()){
					baos.write(lineRead.getBytes());
					System.out.println("Inserting a new line ######### ");
					baos.write(NEW_LINE_BYTES);
				}
			}else{
				baos.write(lineRead.getBytes());
				baos.write(NEW_LINE_BYTES);
			}
		}
	}
}
