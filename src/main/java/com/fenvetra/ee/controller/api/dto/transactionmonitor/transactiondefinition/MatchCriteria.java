/*
 * Pairs a CustomMatchPointDefinition match rule with a DiscoveryNamingConfig, as proto-generated
 * fields at positions 2 and 3, with the serial version excluded. The setters store the references
 * they are given, so the naming config here is the same object the caller still holds.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@GenProto
public class MatchCriteria implements SingularitySerializable {

    @IgnoreProtoGen
	private static final long serialVersionUID = 1L;

    @FieldPosition(2)
    private CustomMatchPointDefinition matchRule;
    
    @FieldPosition(3)
    private DiscoveryNamingConfig namingConfig;

	public CustomMatchPointDefinition getMatchRule() {
		return matchRule;
	}

	public void setMatchRule(CustomMatchPointDefinition matchRule) {
		this.matchRule = matchRule;
	}

	public DiscoveryNamingConfig getNamingConfig() {
		return namingConfig;
	}

	public void setNamingConfig(DiscoveryNamingConfig namingConfig) {
		this.namingConfig = namingConfig;
	}
}
