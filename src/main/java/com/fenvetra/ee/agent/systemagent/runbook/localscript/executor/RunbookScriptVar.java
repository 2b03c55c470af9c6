package com.fenvetra.ee.agent.systemagent.runbook.localscript.executor;

/**
 * singular false marks a variable with an integer suffix n, one per item (EN_TYPE_n per event
 * type, VIOLATION_DETAIL_n per line). true marks a single value.
 */
public enum RunbookScriptVar
{
    // top level content
    APP_NAME(true),
    APP_ID(true),
    EN_TIME(true),
    PRIORITY(true),
    SEVERITY(true),

    // per event
    EN_ID(true),
    EN_NAME(true),
    EN_INTERVAL_IN_MINUTES(true),
    NUMBER_OF_EVENT_TYPES(true),
    EN_TYPE_n(false), // n is an integer

    // per policy
    NUMBER_OF_VIOLATIONS_DL(true), // quantity of number of existing violation details lines (DL)
    VIOLATION_DETAIL_n(false), // index by line number to get the content inside of that violation details line

    // jvm
    STARTUP_ARGS(true),
    SYS_PROPS(true),
    JVM_OPTS(true);

    private boolean singular;

    RunbookScriptVar(boolean singular)
    {
        this.singular = singular;
    }

    public boolean isSingular()
    {
        return singular;
    }
}
