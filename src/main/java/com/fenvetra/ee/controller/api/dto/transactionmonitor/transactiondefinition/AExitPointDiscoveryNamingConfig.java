package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

/**
 * Base of the ways a discovered exit point (backend) is named.
 */
public abstract class AExitPointDiscoveryNamingConfig
{
}
