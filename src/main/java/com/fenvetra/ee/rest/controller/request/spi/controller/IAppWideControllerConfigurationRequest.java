/*
 * Declares a configuration request that covers a whole application rather than one agent.
 * Alongside the agent-wide timestamps and setters, transaction match points and custom exit points
 * are exchanged per tier. Each area comes as a Long-keyed map of timestamps out and a Long-keyed
 * map of configurations in.
 */
package com.fenvetra.ee.rest.controller.request.spi.controller;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.ApplicationConfiguration;
import com.fenvetra.ee.rest.controller.request.CustomExitPointDefinitons;
import com.fenvetra.ee.rest.controller.request.DataGathererConfigs;
import com.fenvetra.ee.rest.controller.request.InfoPointGathererConfigs;
import com.fenvetra.ee.rest.controller.request.TransactionMatchPointConfigurations;
import com.fenvetra.ee.rest.controller.request.spi.IAppWideConfigurationRequest;

import java.util.Map;

public interface IAppWideControllerConfigurationRequest extends IAppWideConfigurationRequest, IAgentControllerRequest {

    /**
     * Interface fields are implicitly public static final, so this literal is one shared
     * compile-time constant for every implementer and caller.
     */
    String APPLICATION_WIDE_CONFIGURATION_SUFFIX = "appWideConfiguration";

    AgentType getAgentType();

    String getAgentVersion();

    long getApplicationConfigTimestamp();

    void setErrorConfiguration(final ApplicationConfiguration error);

    long getDataGathererConfigTimestamp();

    void setDataGathererConfigurations(final DataGathererConfigs dataGathererConfigurations);

    long getInfoPointGathererConfigTimestamp();

    void setInfoPointGathererConfigurations(final InfoPointGathererConfigs results);

    /**
     * Each entry maps a Long key to a Long timestamp, the same key shape used by
     * setMatchPointConfigurationsByTier.
     */
    Map<Long, Long> getTransactionConfigurationTimeStampsByTier();

    void setMatchPointConfigurationsByTier(Map<Long, TransactionMatchPointConfigurations> matchPointConfigurationsByTier);

    /**
     * Its keys line up with the map that setCustomExitPointDefinitionsByTier accepts.
     */
    Map<Long, Long> getCustomExitPointDefTimestampsByTier();

    void setCustomExitPointDefinitionsByTier(Map<Long, CustomExitPointDefinitons> customExitPointDefinitionsByTier);
}
