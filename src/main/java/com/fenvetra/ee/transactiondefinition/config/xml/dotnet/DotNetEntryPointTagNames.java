/*
 * Element names for .NET rules and the entry-point elements that group them. Each single-rule tag
 * ends in "-rule" and each grouping tag ends in "-entry-points", the same pairing as in
 * BinaryRemotingEntryPointTagNames. The two lists do not match one to one: there is no JMS rule
 * tag here, and there are no entry-point tags for WCF's neighbour, the incoming-message rule.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.dotnet;

public class DotNetEntryPointTagNames {

	public static final String ASP_DOTNET_RULE = "asp-dotnet-rule";
	
    public static final String POCO_RULE = "poco-rule";
    
	public static final String DOTNET_REMOTING_RULE = "dotnet-remoting-rule";
					
	public static final String ASP_DOTNET_WEBSERVICE_RULE = "asp-dotnet-web-service-rule";
	
    public static final String WCF_RULE = "wcf-rule";
    
	public static final String DOTNET_INCOMING_MESSAGE_RULE = "dotnet-incoming-message-rule";
	
	/**
	 * Grouping-element names; each holds the matching "-rule" elements above.
	 */
	public static final String ASP_DOTNET_ENTRY_POINTS = "asp-dotnet-entry-points";
	
	public static final String ASP_DOTNET_WEBSERVICE_ENTRY_POINTS = "asp-dotnet-web-service-entry-points";
	
	public static final String DOTNET_JMS_ENTRY_POINTS = "dotnet-jms-entry-points";
	
	public static final String DOTNET_REMOTING_ENTRY_POINTS = "dotnet-remoting-entry-points";
	
	public static final String POCO_ENTRY_POINTS = "poco-entry-points";
	
	public static final String WCF_ENTRY_POINTS = "wcf-entry-points";
}
