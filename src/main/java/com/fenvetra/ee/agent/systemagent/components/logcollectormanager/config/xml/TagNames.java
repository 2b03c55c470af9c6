/*
 * Element names of the log collector XML file, used by both reading and writing in
 * XMLConfigManager, which implements this interface to use them unqualified; each log-file element
 * holds the other tags.
 */
package com.fenvetra.ee.agent.systemagent.components.logcollectormanager.config.xml;

public interface TagNames {

    public static final String LOG_FILE = "log-file";

    public static final String NAME = "name";

    public static final String DISPLAY_NAME = "display-name";

    public static final String PATH = "log-file-path";

    public static final String FREQUENCY_IN_SECONDS = "frequency-in-seconds";

    public static final String THRESHOLD_COMPRESSION = "compress-threshold-in-bytes";

    public static final String TRUNCATE_THRESHOLD = "truncate-threshold-in-bytes";

    public static final String FILTER_EXPRESSION = "filter-expression";

}
