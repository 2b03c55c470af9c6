/*
 * Application-wide counterpart of the per-node configuration contract. Transaction and exit-point
 * data come back in maps keyed by a Long per tier, and their timestamps go in as such maps. It
 * does not extend IAgentRequest, so it declares no sendRequest or status accessors.
 */
package com.fenvetra.ee.rest.controller.request.spi;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.DotNetErrorConfiguration;
import com.fenvetra.ee.rest.controller.request.CustomExitPointDefinitons;
import com.fenvetra.ee.rest.controller.request.DataGathererConfigs;
import com.fenvetra.ee.rest.controller.request.ExcludedBT;
import com.fenvetra.ee.rest.controller.request.InfoPointGathererConfigs;

import java.util.Map;
import java.util.Set;

public interface IAppWideConfigurationRequest
{
    /**
     * Several signatures here also appear in IAppAgentConfigurationRequest. getErrorConfig differs
     * only in return type, so a class implementing both interfaces compiles only if one return
     * type is a subtype of the other.
     */
    void setAgentType(AgentType agentType);

    void setAgentVersion(String agentVersion);


    /* ==============================  APPLICATION CONFIGURATION RESPONSE ============================== */
    void setApplicationConfigTimestamp(long appConfigTimestamp);

    /* ================================ ERROR CONFIGURATION RESPONSE  ============================== */

    DotNetErrorConfiguration getErrorConfig();
	
	/* ================================ DATA GATHERER CONFIGURATION RESPONSE	 ============================== */
	DataGathererConfigs getDataGathererConfigurations();
	void setDataGathererConfigTimestamp(long timeStamp);

	/* ==============================  INFO POINT GATHERER CONFIGURATION RESPONSE	 ============================== */
	InfoPointGathererConfigs getInfoPointGathererConfigurations();
	void setInfoPointGathererConfigTimestamp(long timestamp);

    /* ==============================  TRANSACTION CONFIGURATION RESPONSE	 ============================== */
    void setTransactionConfigurationTimeStampsByTier(Map<Long, Long> transactionConfigurationTimeStampByTier);
    Map<Long, Set<ExcludedBT>> getBTNameExcludesByTier();
    Map<Long,String> getMatchPointConfigurationsByTier();



    /* ==============================  CUSTOM EXIT POINTS DEFINITION RESPONSE  ============================== */

    void setCustomExitPointDefTimestampsByTier(Map<Long, Long> lastTimeStampsByTier);
	/**
	 * The spelling "Definitons" follows the CustomExitPointDefinitons type name.
	 */
	Map<Long,CustomExitPointDefinitons> getCustomExitPointDefinitonsByTier();

}
