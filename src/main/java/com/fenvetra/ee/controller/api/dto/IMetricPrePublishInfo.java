/*
 * Marker interface with no methods; implementing it adds only the type.
 */
package com.fenvetra.ee.controller.api.dto;

public interface IMetricPrePublishInfo {

}
