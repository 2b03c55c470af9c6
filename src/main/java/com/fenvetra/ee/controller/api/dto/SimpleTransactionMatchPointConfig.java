/*
 * Mutable holder for one match point setting: an entry point type, two on/off switches and extra
 * name/value properties. The switches are Boolean objects, so null is a third state separate from
 * true and false. The no-argument constructor leaves every field null, while the other constructor
 * sets all four at once.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

public class SimpleTransactionMatchPointConfig
{
    private TransactionEntryPointType entryPointType;
    /**
     * Null here means the flag was not given, which is different from false.
     */
    private Boolean enableTransactionMonitoring;
    private Boolean enableAutoDiscovery;
    private NameValuePair[] properties;

    public SimpleTransactionMatchPointConfig()
    {
    }

    /**
     * Constructor with Args
     * @param entryPointType
     * @param enableTransactionMonitoring
     * @param enableAutoDiscovery
     * @param properties
     */
    public SimpleTransactionMatchPointConfig(TransactionEntryPointType entryPointType, Boolean enableTransactionMonitoring, Boolean enableAutoDiscovery, NameValuePair[] properties)
    {
        // Stores the arguments as given; the properties array is kept by reference, not copied.
        this.entryPointType = entryPointType;
        this.enableTransactionMonitoring = enableTransactionMonitoring;
        this.enableAutoDiscovery = enableAutoDiscovery;
        this.properties = properties;
    }

    public TransactionEntryPointType getEntryPointType()
    {
        return entryPointType;
    }

    public void setEntryPointType(TransactionEntryPointType entryPointType)
    {
        this.entryPointType = entryPointType;
    }

    /**
     * Returns the boxed value; unboxing a null result into a boolean throws NullPointerException.
     */
    public Boolean getEnableTransactionMonitoring()
    {
        return enableTransactionMonitoring;
    }

    public void setEnableTransactionMonitoring(Boolean enableTransactionMonitoring)
    {
        this.enableTransactionMonitoring = enableTransactionMonitoring;
    }

    public Boolean getEnableAutoDiscovery()
    {
        return enableAutoDiscovery;
    }

    public void setEnableAutoDiscovery(Boolean enableAutoDiscovery)
    {
        this.enableAutoDiscovery = enableAutoDiscovery;
    }

    public NameValuePair[] getProperties()
    {
        return properties;
    }

    public void setProperties(NameValuePair[] properties)
    {
        this.properties = properties;
    }

}
