/*
 * Adds no members to AppAgentOperation, so it differs only as a separate type.
 */
package com.fenvetra.ee.controller.api.dto;

public class SystemAgentOperation extends AppAgentOperation {

}
