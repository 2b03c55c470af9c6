package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

/**
 * Names the web service exit call values. Declaration order fixes each ordinal().
 */
public enum WebServiceExitCallConstants {

    /**
     * The transport port number or URL combination that the web service client uses.
     */
    TRANSPORT_URL,

    /**
     * The name of the web service class.
     */
    SERVICE_NAME,

    /**
     * The operation name (method name) called on the web service class.
     */
    OPERATION_NAME,

    /**
     * The vendor name, such as Apache Axis
     */
    VENDOR_NAME,

    /**
     * The SOAP action or operation name on the web service operation.
     */
    SOAP_ACTION

}
