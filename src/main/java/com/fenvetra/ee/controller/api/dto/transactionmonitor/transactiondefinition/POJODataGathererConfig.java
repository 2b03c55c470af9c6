/*
 * Protobuf-marked serializable type that declares no fields or methods of its own.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;

@GenProto
public class POJODataGathererConfig implements SingularitySerializable {
}
