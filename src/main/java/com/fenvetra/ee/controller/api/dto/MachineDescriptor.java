package com.fenvetra.ee.controller.api.dto;

/**
 * Describes the machines an activity creates or imports.
 */
public class MachineDescriptor implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    public MachineDescriptor copy() {
        return new MachineDescriptor();
    }
}
