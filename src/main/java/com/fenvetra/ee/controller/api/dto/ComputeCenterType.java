/*
 * Describes one kind of compute center: its connector class, flags that switch off machine
 * operations, and two sets of property definitions. The property sets are a general list and
 * machine-descriptor definitions grouped by OS type. merge copies an incoming state onto this
 * instance; the scalar fields are replaced outright and both definition arrays go through the
 * two-argument merge overload. Three accessors read the grouped machine-descriptor definitions:
 * untyped groups flattened, typed groups kept whole, or one OS type's definitions flattened.
 */
package com.fenvetra.ee.controller.api.dto;

import java.util.ArrayList;
import java.util.List;

public class ComputeCenterType extends AScopedConfigObject {

    private String description;

    private String connectorImplClassName;

    /**
     * Each of the four disabled flags defaults to false, so an operation stays enabled unless a
     * flag is set or copied in by merge.
     */
    private boolean machineCreateDisabled;

    private boolean machineTerminateDisabled;

    private boolean machineRestartDisabled;

    private boolean machineImageSaveDisabled;

    private PropertyDefinition[] propertyDefinitions;

    /**
     * Groups whose OS type is null hold definitions for every OS; the other groups hold
     * definitions for the OS type they name.
     */
    private OSTypedPropertyDefinitions[] machineDescriptorPropertyDefinitions;

    /**
     * newState must be non-null; every scalar field, including a null description, overwrites the
     * current value rather than being skipped.
     */
    public void merge(ComputeCenterType newState) {
        setName(newState.getName());

        setDescription(newState.getDescription());

        setBuiltIn(newState.isBuiltIn());

        setConnectorImplClassName(newState.getConnectorImplClassName());

        setMachineCreateDisabled(newState.isMachineCreateDisabled());
        setMachineTerminateDisabled(newState.isMachineTerminateDisabled());
        setMachineRestartDisabled(newState.isMachineRestartDisabled());

        setMachineImageSaveDisabled(newState.isMachineImageSaveDisabled());

        // The current array is passed first and the incoming one second, so the two-argument
        // overload decides how entries from both sides combine.
        PropertyDefinition[] mergedDefs =
                this.merge(getPropertyDefinitions(), newState.getPropertyDefinitions());

        setPropertyDefinitions(mergedDefs);

        OSTypedPropertyDefinitions[] mergedMacDescPropertyDefs =
                this.merge(getMachineDescriptorPropertyDefinitions(), newState.getMachineDescriptorPropertyDefinitions());
        setMachineDescriptorPropertyDefinitions(mergedMacDescPropertyDefs);

    }

    public String getConnectorImplClassName() {
        return connectorImplClassName;
    }

    public void setConnectorImplClassName(String connectorImplClassName) {
        this.connectorImplClassName = connectorImplClassName;
    }

    public boolean isMachineCreateDisabled() {
        return machineCreateDisabled;
    }

    public void setMachineCreateDisabled(boolean machineCreateDisabled) {
        this.machineCreateDisabled = machineCreateDisabled;
    }

    public boolean isMachineTerminateDisabled() {
        return machineTerminateDisabled;
    }

    public void setMachineTerminateDisabled(boolean machineTerminateDisabled) {
        this.machineTerminateDisabled = machineTerminateDisabled;
    }

    public boolean isMachineRestartDisabled() {
        return machineRestartDisabled;
    }

    public void setMachineRestartDisabled(boolean machineRestartDisabled) {
        this.machineRestartDisabled = machineRestartDisabled;
    }

    public boolean isMachineImageSaveDisabled() {
        return machineImageSaveDisabled;
    }

    public void setMachineImageSaveDisabled(boolean machineImageSaveDisabled) {
        this.machineImageSaveDisabled = machineImageSaveDisabled;
    }

    public PropertyDefinition[] getPropertyDefinitions() {
        return propertyDefinitions;
    }

    public void setPropertyDefinitions(PropertyDefinition[] propertyDefinitions) {
        this.propertyDefinitions = propertyDefinitions;
    }

    public OSTypedPropertyDefinitions[] getMachineDescriptorPropertyDefinitions() {
        return machineDescriptorPropertyDefinitions;
    }

    public void setMachineDescriptorPropertyDefinitions(OSTypedPropertyDefinitions[] machineDescriptorPropertyDefinitions) {
        this.machineDescriptorPropertyDefinitions = machineDescriptorPropertyDefinitions;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Concatenates, in array order, the definitions of every group with a null OS type; groups
     * with a null definition array add nothing. The result is an empty array, never null, when the
     * field is null or no such group exists.
     */
    public PropertyDefinition[] getUntypedMachineDescriptorPropertyDefinitions() {
        List<PropertyDefinition> propertyDefinitions = new ArrayList<PropertyDefinition>();
        if (machineDescriptorPropertyDefinitions != null) {
            for (OSTypedPropertyDefinitions defs : machineDescriptorPropertyDefinitions) {

                if (defs.getOsType() == null) {
                    if (defs.getPropertyDefinitions() != null) {

                        for (PropertyDefinition propertyDefinition : defs.getPropertyDefinitions()) {
                            propertyDefinitions.add(propertyDefinition);
                        }

                    }
                }


            }
        }
        return propertyDefinitions.toArray(new PropertyDefinition[propertyDefinitions.size()]);
    }

    /**
     * Unlike the untyped accessor, this keeps the group objects themselves rather than flattening
     * them, so callers still see which OS type each set belongs to.
     */
    public OSTypedPropertyDefinitions[] getTypedMachineDescriptorPropertyDefinitions() {
        List<OSTypedPropertyDefinitions> typedDefs = new ArrayList<OSTypedPropertyDefinitions>();
        if (machineDescriptorPropertyDefinitions != null) {
            for (OSTypedPropertyDefinitions defs : machineDescriptorPropertyDefinitions) {
                if (defs.getOsType() != null) {
                    typedDefs.add(defs);
                }
            }
        }
        return typedDefs.toArray(new OSTypedPropertyDefinitions[typedDefs.size()]);
    }

    /**
     * Calling equals on osType means groups with a null OS type never match. Several groups with
     * the same type are concatenated: two Linux groups holding 2 and 3 definitions give one array
     * of 5 in group order.
     */
    public PropertyDefinition[] getTypedMachineDescriptorPropertyDefinitions(OSType osType) {
        if (osType == null) throw new NullPointerException("OS type is null");
        List<PropertyDefinition> propertyDefinitions = new ArrayList<PropertyDefinition>();
        if (machineDescriptorPropertyDefinitions != null) {
            for (OSTypedPropertyDefinitions defs : machineDescriptorPropertyDefinitions) {
                if (osType.equals(defs.getOsType())) {
                    if(defs.getPropertyDefinitions() != null) {
                        for (PropertyDefinition propertyDefinition : defs.getPropertyDefinitions()) {
                            propertyDefinitions.add(propertyDefinition);
                        }
                    }

                }
            }
        }
        return propertyDefinitions.toArray(new PropertyDefinition[propertyDefinitions.size()]);
    }

    @Override
    public String toString() {
        final String TAB = "    ";

        String retValue = "";


        // Includes the parent's string form first, then this class's fields.
        retValue = "ComputeCenterType ( "
                + super.toString() + TAB
                + "connectorImplClassName = " + this.connectorImplClassName + TAB
                + "machineCreateDisabled = " + this.machineCreateDisabled + TAB
                + "machineTerminateDisabled = " + this.machineTerminateDisabled + TAB
                + "machineRestartDisabled = " + this.machineRestartDisabled + TAB
                + "machineImageSaveDisabled = " + this.machineImageSaveDisabled + TAB
                + "propertyDefinitions = " + this.propertyDefinitions + TAB
                + "machineDescriptorPropertyDefinitions = " + this.machineDescriptorPropertyDefinitions + TAB
                + "description = " + this.description + TAB
                + " )";

        return retValue;
    }

}
