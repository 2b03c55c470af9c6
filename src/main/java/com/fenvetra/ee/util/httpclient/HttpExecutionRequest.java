/*
 * Describes one HTTP call as a mutable bean: the target URL, the operation, and one of several
 * body forms (a string body, POST parameters, files, named binary parts or an arbitrary payload
 * object), plus a query string and compression and streaming flags. Constructors pick the
 * operation and body form, and setters change the rest afterwards. equals and hashCode let
 * requests be compared by content.
 */
package com.fenvetra.ee.util.httpclient;

import com.fenvetra.ee.util.collections.EqualsUtil;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

public class HttpExecutionRequest implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String url;
    private String requestBody;
    private HttpOperation operation;
    private Map<String, String> postParameters;
    private String queryString;
    private File[] files;
    private Map<String, byte[]> binaryParts;
    private boolean isCompressed;
    private boolean isResponseStreamed;
    /**
     * Because these fields are transient, a deserialized request has a null payload and
     * responseInBinary false.
     */
    private transient Object requestPayload;
    private transient boolean responseInBinary;

    /**
     * Leaves requestBody null and always uses POST; the payload is reachable only through
     * getRequestPayload, since no setter exists for it.
     */
    public HttpExecutionRequest(String url, Object requestBody)
    {
        this.url = url;
        this.requestPayload = requestBody;
        this.operation = HttpOperation.POST;
    }

    public HttpExecutionRequest(String url, String requestBody, HttpOperation operation)
    {
        this.url = url;
        this.requestBody = requestBody;
        this.operation = operation;
    }
    
    public HttpExecutionRequest(String url, String requestBody, File[] files, HttpOperation operation)
    {
        this.url = url;
        this.requestBody = requestBody;
        this.operation = operation;
        this.files = files;
    }
    
    /**
     * Wraps each name in a File without checking that it exists; a null fileNames array throws
     * NullPointerException at the length read, and an empty one yields an empty files array.
     */
    public HttpExecutionRequest(String url, String requestBody, String[] fileNames, HttpOperation operation)
    {
        this.url = url;
        this.requestBody = requestBody;
        this.operation = operation;
        this.files = new File[fileNames.length];
        for(int i = 0; i < fileNames.length; i++){
        	this.files[i] = new File(fileNames[i]);
        }
    }
    
    /**
     * A GET with no body; this is the only constructor that sets isResponseStreamed to true.
     */
    public HttpExecutionRequest(String url)
    {
       this(url, null, HttpOperation.GET);
       isResponseStreamed = true;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getRequestBody()
    {
        return requestBody;
    }

    public void setRequestBody(String requestBody)
    {
        this.requestBody = requestBody;
    }

    public HttpOperation getOperation()
    {
        return operation;
    }

    public void setOperation(HttpOperation operation)
    {
        this.operation = operation;
    }

    public File[] getFiles()
    {
        return files;
    }

    public void setFiles(File[] files)
    {
        this.files = files;
    }
    
    public Map<String, byte[]> getBinaryParts() {
		return binaryParts;
	}
    
    public Object getRequestPayload() {
		return requestPayload;
	}

	public void setBinaryParts(Map<String, byte[]> binaryParts) {
		this.binaryParts = binaryParts;
	}
	
	public Map<String, String> getPostParameters()
    {
        return postParameters;
    }

    public void setPostParameters(Map<String, String> postParameters)
    {
        this.postParameters = postParameters;
    }

    public String getQueryString()
    {
        return queryString;
    }

    public void setQueryString(String queryString)
    {
        this.queryString = queryString;
    }
    
    public boolean isCompressed()
    {
        return isCompressed;
    }

    public void setCompressed(boolean compressed)
    {
        isCompressed = compressed;
    }

    public boolean isResponseStreamed()
    {
        return isResponseStreamed;
    }

    public void setResponseStreamed(boolean responseStreamed)
    {
        isResponseStreamed = responseStreamed;
    }
    

    public void setResponseInBinary(boolean responseInBinary) {
		this.responseInBinary = responseInBinary;
	}

	public boolean isResponseInBinary() {
		return responseInBinary;
	}

	/**
	 * Omits files, binary parts, payload and flags, and each optional section appears only when
	 * non-null; for example, a GET built from a URL alone prints just the header line.
	 */
	@Override
    public String toString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\nHTTP Execution Request for URL[").append(getOperation()).append("\t").append(getUrl())
                .append("]\n");
        if (getRequestBody() != null)
            stringBuilder.append("Request Body [").append(getRequestBody()).append("]\n");
        if (getPostParameters() != null)
            stringBuilder.append("POST Parameters [").append(getPostParameters()).append("]\n");
        if (getQueryString() != null)
            stringBuilder.append("Query String [").append(getQueryString()).append("]\n");
        return stringBuilder.toString();
    }

    /**
     * Compares strings, flags and operation first, then post parameters, files and binary parts,
     * with null equal only to null; requestPayload and responseInBinary take no part.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == this){
            return true;
        }else if(obj instanceof HttpExecutionRequest){
            boolean result = false;
            HttpExecutionRequest that = (HttpExecutionRequest)obj;

            result = EqualsUtil.safeCompareStrings(this.url,that.getUrl()) &&
                    EqualsUtil.safeCompareStrings(this.requestBody,that.getRequestBody()) &&
                    EqualsUtil.safeCompareStrings(this.queryString,that.getQueryString());
            if(!result) {return result;}

            result = this.isCompressed == that.isCompressed() &&
                    this.isResponseStreamed == that.isResponseStreamed() &&
                    this.operation == that.getOperation();
            if(!result) {return result;}

            // The null-versus-non-null branches return early, so the Map and array comparisons
            // below only run on two non-null values.
            if(this.postParameters == null){
                result = that.getPostParameters() == null;
            }else if(that.getPostParameters() == null){
                return false;
            }else{
                result = this.postParameters.equals(that.getPostParameters());
            }
            if(!result) {return result;}

            if(this.files == null){
                result = that.getFiles()==null;
            }else if(that.getFiles()==null){
                return false;
            }else{
                // Compares File elements in order by File.equals, which compares paths, not file
                // contents.
                result = Arrays.equals(this.files, that.getFiles());
            }
            if(!result) {return result;}

            if(this.binaryParts == null){
                result = that.getBinaryParts() == null;
            }else if(that.getBinaryParts() == null){
                return false;
            }else{
                result = binaryPartsEqual(this.binaryParts, that.getBinaryParts());
            }
            return result;
        }
        return false;
    }

    /**
     * Hashes only fields that equals also compares, so equal requests get equal hashes; maps and
     * files are left out, which still keeps that rule.
     */
    @Override
    public int hashCode() {
        return Objects.hash(url, requestBody, queryString, operation, isCompressed, isResponseStreamed);
    }

    /**
     * Map.equals would compare byte[] values by identity, so sizes are checked and then each key
     * of a must be in b with equal bytes; for example, two separate maps each holding "x" mapped
     * to a new array [1,2] are equal here.
     */
    private static boolean binaryPartsEqual(Map<String, byte[]> a, Map<String, byte[]> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (Map.Entry<String, byte[]> e : a.entrySet()) {
            if (!b.containsKey(e.getKey()) || !Arrays.equals(e.getValue(), b.get(e.getKey()))) {
                return false;
            }
        }
        return true;
    }
}
