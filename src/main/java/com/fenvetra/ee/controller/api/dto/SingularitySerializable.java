package com.fenvetra.ee.controller.api.dto;

import java.io.Serializable;

/**
 * Marker interface for classes of the product that implement the Java
 * serializable interface.
 */
public interface SingularitySerializable extends Serializable
{
}
