/*
 * Data holder for a system agent operation that runs a local script, adding an array of extra
 * environment name/value pairs to the SystemAgentOperation fields.
 */
package com.fenvetra.ee.controller.api.dto.runbook;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.SystemAgentOperation;
import com.fenvetra.ee.controller.api.dto.annotations.AS3CodeGen;

@AS3CodeGen(exclude=true)
public class RunLocalScriptOperation extends SystemAgentOperation {

    /**
     * Null until set; the getter returns the same array reference that was set.
     */
    private NameValuePair[] customEnvironmentProperties;

    public NameValuePair[] getCustomEnvironmentProperties() {
        return customEnvironmentProperties;
    }

    public void setCustomEnvironmentProperties(NameValuePair[] customEnvironmentProperties) {
        this.customEnvironmentProperties = customEnvironmentProperties;
    }

}
