/*
 * Parameters for an activity that configures one machine, named by its id; two instances are equal
 * exactly when their machine ids match.
 */
package com.fenvetra.ee.controller.api.dto;

public class ConfigureMachineActivityParameters extends ActivityParameters {
    private long machineId;

    public ConfigureMachineActivityParameters() {
    }

    public long getMachineId() {
        return machineId;
    }

    public void setMachineId(long machineId) {
        this.machineId = machineId;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof ConfigureMachineActivityParameters) {
            ConfigureMachineActivityParameters obj = (ConfigureMachineActivityParameters) object;
            // No other state takes part, so any two instances with the same machine id are treated
            // as the same request.
            return getMachineId() == obj.getMachineId();
        }

        return false;
    }

    @Override
    public String toString() {
        return  "ConfigureMachineActivityParameters ( " +
                "machine id = " + getMachineId() + " )";
    }
}
