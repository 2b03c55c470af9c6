/*
 * Event detail record carrying a total size, per-name object counts as name/value pairs and an
 * error message, plus a deprecated parallel array of sizes.
 */
package com.fenvetra.ee.controller.api.dto;

public class ObjectContentSummaryEventDetails extends EventDetails
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Primitive long, 0 until set.
	 */
	private long totalSize;
    /**
     * Counts travel as NameValuePair strings, so a count of 12 is stored as the value "12".
     */
    private NameValuePair[] containedObjectCount;
    
    /**
     * Deprecated along with its accessors; the class still stores and returns it unchanged.
     */
    @Deprecated
    private NameValuePair[] containedObjectSize;
    
    private String errorMessage;
    
    public String getErrorMessage()
    {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

   public long getTotalSize()
   {
       return totalSize;
   }

   public void setTotalSize(long totalSize)
   {
       this.totalSize = totalSize;
   }

	public NameValuePair[] getContainedObjectCount()
	{
		return containedObjectCount;
	}

	public void setContainedObjectCount(NameValuePair[] containedObjectCount)
	{
		this.containedObjectCount = containedObjectCount;
	}

	@Deprecated
	public NameValuePair[] getContainedObjectSize()
	{
		return containedObjectSize;
	}

	@Deprecated
	public void setContainedObjectSize(NameValuePair[] containedObjectSize)
	{
		this.containedObjectSize = containedObjectSize;
	}
}
