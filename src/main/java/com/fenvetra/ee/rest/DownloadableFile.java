/*
 * A File for a pathname that also carries a numeric id, set once at construction and only read.
 */
package com.fenvetra.ee.rest;

import java.io.File;

public class DownloadableFile extends File{
	
	private static final long serialVersionUID = 1L;
	
	private long fileId ;

	public DownloadableFile(String pathname,long fileId) {
		super(pathname);
		this.fileId = fileId;
	}
	
	public long getFileId() {
		return fileId;
	}
	 
}
