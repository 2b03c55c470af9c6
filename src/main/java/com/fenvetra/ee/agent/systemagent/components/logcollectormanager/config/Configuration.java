/*
 * Holds one shared XMLConfigManager for the whole process, handed out as an IConfigManager, plus
 * the default log collector config file name.
 */
package com.fenvetra.ee.agent.systemagent.components.logcollectormanager.config;

import com.fenvetra.ee.agent.systemagent.components.logcollectormanager.config.xml.XMLConfigManager;

public class Configuration {

    public static final String LOGGING_CONFIG_FILE = "logcollector.xml";
    private static XMLConfigManager xmlConfigManager = new XMLConfigManager();

    public static IConfigManager getConfigManager(){
        return xmlConfigManager;
    }

}
