/*
 * Shared names for transient session work, in two parallel forms: plain string constants and
 * enums. Sessions are either JMX or LOGS. The operations cover starting and ending a session, JMX
 * domain, MBean, object-name and trending queries, and log tailing. Each operation ends in one of
 * three statuses. Each string constant equals the name() of the matching enum constant, so either
 * form can be turned into the other.
 */
package com.fenvetra.ee.controller.api.constants;

public class TransientOperationConstants {

    /**
     * These strings equal SESSION_TYPE.JMX.name() and SESSION_TYPE.LOGS.name(), so
     * SESSION_TYPE.valueOf(SESSION_TYPE_LOGS) yields LOGS; renaming one form without the other
     * breaks that mapping.
     */
    public static final String SESSION_TYPE_JMX = "JMX";
    public static final String SESSION_TYPE_LOGS = "LOGS";

    public enum SESSION_TYPE { JMX, LOGS }

    /**
     * Every value here matches a constant of OPERATIONS below, and valueOf on an unmatched string
     * throws IllegalArgumentException.
     */
    public static final String OPERATION_START_SESSION = "START_SESSION";
    public static final String OPERATION_END_SESSION = "END_SESSION";
    public static final String OPERATION_JMX_GET_DOMAINS = "JMX_GET_DOMAINS";
    public static final String OPERATION_JMX_GET_MBEANS = "JMX_GET_MBEANS";
    public static final String OPERATION_JMX_GET_OBJECT_NAMES_AS_KV_PAIRS = "JMX_GET_OBJECT_NAMES_AS_KV_PAIRS";
    public static final String OPERATION_JMX_GET_CURRENTLY_REPORTED = "JMX_GET_CURRENTLY_REPORTED";
    public static final String OPERATION_JMX_START_TRENDING = "JMX_START_TRENDING";
    public static final String OPERATION_JMX_END_TRENDING = "JMX_END_TRENDING";
    public static final String OPERATION_LOGS_TAIL_LOG = "LOGS_TAIL_LOG";

    public enum OPERATIONS { START_SESSION, END_SESSION, JMX_GET_DOMAINS, JMX_GET_MBEANS, JMX_GET_OBJECT_NAMES_AS_KV_PAIRS,
        JMX_GET_CURRENTLY_REPORTED, JMX_START_TRENDING, JMX_END_TRENDING, LOGS_TAIL_LOG
    }


    /**
     * Each status string equals the name of the OPERATION_STATUS constant it stands beside.
     */
    public static final String OPERATION_STATUS_SUCCESS = "SUCCESS";
    public static final String OPERATION_FAILED = "FAILED";
    public static final String OPERATION_IN_PROGRESS = "IN_PROGRESS";

    public enum OPERATION_STATUS { SUCCESS, FAILED, IN_PROGRESS }

    /**
     * These two filter keys have no enum counterpart.
     */
    public static final String JMX_DOMAIN_FILTER = "DomainFilter";
    public static final String JMX_OBJECT_NAME_KV_PAIRS_FILTER = "ObjectNameKVFilter";

}
