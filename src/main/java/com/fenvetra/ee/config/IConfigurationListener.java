/*
 * Callback pair letting listeners receive the latest or a changed configuration request.
 */
package com.fenvetra.ee.config;

public interface IConfigurationListener
{
	public void setLastUpdatedConfiguration(IConfigurationRequest configurationRequest);

	public void configurationChanged(IConfigurationRequest configurationRequest);

}
