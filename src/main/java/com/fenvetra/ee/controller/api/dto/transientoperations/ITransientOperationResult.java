/*
 * Marker type for the results of a transient operation, adding nothing to SingularitySerializable.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public interface ITransientOperationResult  extends SingularitySerializable 
{

}
