/*
 * Lists the web service transaction naming schemes, whose string IDs live in a separate helper
 * map.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.webservices;

public enum WebServiceNamingSchemeType {

  SERVICE_NAME,
  PORT_NAME,
  OPERATION_NAME,
  ENDPOINT_INTERFACE_NAME,
  SERVICE_NAME_AND_PORT_NAME,
  PORT_NAME_AND_OPERATION_NAME_SCHEME,
  SERVICE_PORT_AND_OPERATION_NAME,
  SERVICE_NAME_AND_OPERATION_NAME;
}
