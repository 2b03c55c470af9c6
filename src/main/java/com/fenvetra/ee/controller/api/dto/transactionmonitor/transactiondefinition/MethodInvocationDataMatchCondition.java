/*
 * Serializable type that declares no fields or methods of its own.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class MethodInvocationDataMatchCondition implements SingularitySerializable {
}
