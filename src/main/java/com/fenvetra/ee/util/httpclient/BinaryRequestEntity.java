/*
 * Serializes a request payload once, at construction, with the shared serializer and supplies
 * those bytes as a repeatable HTTP request body, reporting its length and the serializer's content
 * type.
 */
package com.fenvetra.ee.util.httpclient;

import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.serialize.ObjectSerializer;
import com.fenvetra.ee.util.serialize.ObjectSerializerFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import org.apache.commons.httpclient.methods.RequestEntity;

public class BinaryRequestEntity implements RequestEntity {

	private byte[] content;
	private ILogger logger;
	private static ObjectSerializer serializer = ObjectSerializerFactory.getSerializer();

	public BinaryRequestEntity(Object requestPayload, ILogger logger) throws IOException {
		this.logger = logger;
		// Marshalling happens here, so an IOException surfaces from the constructor; writeRequest
		// and getContentLength reuse these bytes, which is why isRepeatable can return true.
		this.content = serializer.marshalObject(requestPayload);
	}

	public boolean isRepeatable() {
		return true;
	}

	public void writeRequest(OutputStream out) throws IOException {
		out.write(content);
		if(logger.isDebugEnabled()){
			logger.debug("\nREST - Sending Binary payload Size :"+ content.length + " at [" + new Date(System.currentTimeMillis()) +"]\n");
		}
	}

	public long getContentLength() {
		return content.length;
	}

	public byte[] getContent() {
		return content;
	}

	public String getContentType() {
		return serializer.getContentType();
	}
}
