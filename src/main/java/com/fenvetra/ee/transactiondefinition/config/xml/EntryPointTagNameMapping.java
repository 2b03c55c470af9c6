/*
 * Maps each entry point type to the element name that wraps its configuration in the
 * getMatchPointConfigurations output. The table is filled once in the static initializer and is
 * only read afterwards, through getEntryPointTagName.
 */
package com.fenvetra.ee.transactiondefinition.config.xml;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

import java.util.HashMap;
import java.util.Map;

public class EntryPointTagNameMapping
{
    /**
     * Written only during class initialization, which the JVM completes before any thread can call
     * getEntryPointTagName, so later concurrent reads see the full table.
     */
    private static Map<TransactionEntryPointType, String> entryPointTagNameMappings =
        new HashMap<TransactionEntryPointType, String>();

    static
    {
        entryPointTagNameMappings.put(TransactionEntryPointType.EJB, "ejb-entry-points");
        entryPointTagNameMappings.put(TransactionEntryPointType.JMS, "jms-entry-points");
        entryPointTagNameMappings.put(TransactionEntryPointType.POJO, "pojo-entry-points");
        entryPointTagNameMappings.put(TransactionEntryPointType.SERVLET, "servlet-entry-points");
        entryPointTagNameMappings.put(TransactionEntryPointType.SPRING_BEAN, "spring-bean-entry-points");
        entryPointTagNameMappings.put(TransactionEntryPointType.STRUTS_ACTION, "struts-action-entry-points");
        entryPointTagNameMappings.put(TransactionEntryPointType.WEB_SERVICE, "web-service-entry-points");
        entryPointTagNameMappings.put(TransactionEntryPointType.ASP_DOTNET, "asp-dotnet-entry-points");
        entryPointTagNameMappings.put(TransactionEntryPointType.ASP_DOTNET_WEB_SERVICE, "asp-dotnet-web-service-entry-points");
        entryPointTagNameMappings.put(TransactionEntryPointType.DOTNET_JMS, "dotnet-jms-entry-points");
        entryPointTagNameMappings.put(TransactionEntryPointType.DOTNET_REMOTING, "dotnet-remoting-entry-points");
        entryPointTagNameMappings.put(TransactionEntryPointType.POCO, "poco-entry-points");
        entryPointTagNameMappings.put(TransactionEntryPointType.WCF, "wcf-entry-points");
        // The two PHP types map to normal-entry-points and mvc-action-entry-points, names that
        // carry no php prefix.
        entryPointTagNameMappings.put(TransactionEntryPointType.PHP_WEB, "normal-entry-points");
        entryPointTagNameMappings.put(TransactionEntryPointType.PHP_MVC, "mvc-action-entry-points");
        entryPointTagNameMappings.put(TransactionEntryPointType.BINARY_REMOTING, "binary-remoting-entry-points");


    }

    public static String getEntryPointTagName(TransactionEntryPointType type)
    {
        // Returns null for a type with no entry, including null itself, which HashMap accepts as a
        // lookup key.
        return entryPointTagNameMappings.get(type);
    }


}
