/*
 * Carries the settings for an activity that creates machines: how many, from which image, in which
 * compute center, with which machine descriptor, and a timeout. equals compares these five fields
 * and nothing inherited from ActivityParameters, and toString prints them on one line.
 */
package com.fenvetra.ee.controller.api.dto;

public class CreateComponentMachinesActivityParameters extends ActivityParameters {

    private int numberOfMachines;

    private long imageId;

    private long computeCenterId;

    private MachineDescriptor machineDescriptor;

    private long timeOutMillis;

    public int getNumberOfMachines() {
        return numberOfMachines;
    }

    public void setNumberOfMachines(int numberOfMachines) {
        this.numberOfMachines = numberOfMachines;
    }

    public MachineDescriptor getMachineDescriptor() {
        return machineDescriptor;
    }

    public void setMachineDescriptor(MachineDescriptor machineDescriptor) {
        this.machineDescriptor = machineDescriptor;
    }

    public long getComputeCenterId() {
        return computeCenterId;
    }

    public void setComputeCenterId(long computeCenterId) {
        this.computeCenterId = computeCenterId;
    }

    public long getImageId() {
        return imageId;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public long getTimeOutMillis() {
        return timeOutMillis;
    }

    public void setTimeOutMillis(long timeOutMillis) {
        this.timeOutMillis = timeOutMillis;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        // Subclass instances also pass this check, so equality is not limited to the exact class.
        if (object instanceof CreateComponentMachinesActivityParameters) {
            CreateComponentMachinesActivityParameters obj = (CreateComponentMachinesActivityParameters) object;

            // Descriptors match when both are null or are equal by MachineDescriptor.equals; one
            // null and one set gives false.
            if ((getMachineDescriptor() == null) && (obj.getMachineDescriptor() != null)) {
                return false;
            }
            if ((getMachineDescriptor() != null) && (obj.getMachineDescriptor() == null)) {
                return false;
            }

            if ((getMachineDescriptor() != null) && (obj.getMachineDescriptor() != null)) {
                if (!getMachineDescriptor().equals(obj.getMachineDescriptor())) {
                    return false;
                }
            } else if ((getMachineDescriptor() != null) || (obj.getMachineDescriptor() != null)) {
                return false;
            }

            // The other fields are primitives compared with ==; the fields of ActivityParameters
            // play no part.
            return ((getNumberOfMachines() == obj.getNumberOfMachines()) &&
                    (getComputeCenterId() == obj.getComputeCenterId()) &&
                    (getImageId() == obj.getImageId()) &&
                    (getTimeOutMillis() == obj.getTimeOutMillis()));
        }
        return false;
    }

    @Override
    public String toString() {
        // Four spaces separate the fields in the output.
        final String TAB = "    ";

        String retValue = "CreateComponentMachinesActivityParameters ( "
                + "compute center id = " + this.getComputeCenterId() + TAB
                + "image id = " + this.getImageId() + TAB
                + "machine descriptor = " + this.getMachineDescriptor() + TAB
                + "num of machines = " + this.getNumberOfMachines() + TAB
                + "timeout = " + this.getTimeOutMillis() + " )";

        return retValue;
    }
}
