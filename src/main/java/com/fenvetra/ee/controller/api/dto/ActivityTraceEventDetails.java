/*
 * Event details that add code-path and business-transaction name/value lists to what EventDetails
 * already holds.
 */
package com.fenvetra.ee.controller.api.dto;

public class ActivityTraceEventDetails extends EventDetails
{
    private static final long serialVersionUID = 1L;

    private NameValuePair[] codePaths;
    private NameValuePair[] businessTransactions;

    public ActivityTraceEventDetails()
    {
    }

    /**
     * Forwards the raw event data to the EventDetails constructor; the two lists here stay null
     * until their setters are called.
     */
    public ActivityTraceEventDetails(NameValuePair[] eventData)
    {
        super(eventData);
    }

    public NameValuePair[] getCodePaths()
    {
        return codePaths;
    }

    public void setCodePaths(NameValuePair[] codePaths)
    {
        this.codePaths = codePaths;
    }

    public NameValuePair[] getBusinessTransactions()
    {
        return businessTransactions;
    }

    public void setBusinessTransactions(NameValuePair[] businessTransactions)
    {
        this.businessTransactions = businessTransactions;
    }
}
