/*
 * Holds the XML element names for POJO entry-point match rules, which POJOMatchRuleGenerator
 * writes and POJOMatchRuleParser reads. They cover class and method matching, split configuration,
 * excludes, the display name and the background flag.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.pojo;

import com.fenvetra.ee.transactiondefinition.config.xml.TagNames;

public class POJOEntryPointTagNames  implements TagNames
{
    //Match Rule tags
    public static final String POJO_ENTRY_POINTS = "pojo-entry-points";
    public static final String POJO_RULE         = "pojo-rule";

    public static final String MATCH_CLASS       = "match-class";

    public static final String MATCH_METHOD     = "match-method";

    //tags for Split
    public static final String SPLIT_CONFIG      = "split-config";

    public static final String SPLIT_EXCLUDE     = "split-exclude";

    public static final String OPERATION        = "operation";

    public static final String DISPLAY_NAME     = "display-name";

    public static final String BACKGROUND       = "background";
}
