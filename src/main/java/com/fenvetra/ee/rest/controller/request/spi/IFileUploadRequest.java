package com.fenvetra.ee.rest.controller.request.spi;

import com.fenvetra.ee.util.spi.IHttpExecutionResponse;

import java.io.File;

/**
 * The file/data upload request object.
 * 
 */
public interface IFileUploadRequest {

	/**
	 * Adds the file.
	 */
	public abstract void addFile(File file);

	/**
	 * Send the request.
	 */
	public abstract IHttpExecutionResponse sendRequest();

}
