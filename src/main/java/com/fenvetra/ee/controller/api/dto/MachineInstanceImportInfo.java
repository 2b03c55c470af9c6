/*
 * Holds the details needed to bring an existing managed server under management: how to reach it,
 * which cloud and image it belongs to, its operating system type and an optional machine
 * descriptor. Id and version live in the persistent base class. copy() carries them over with
 * every field declared here, and toString() prints most of them for logging.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * Information required to import an existing managed server into a Singularity environment.
 */
public class MachineInstanceImportInfo extends APersistentObject {
    private static final long serialVersionUID = 1L;
    private String name;
    /**
     * Set by setInternalName and carried over by copy(), but toString() does not print it.
     */
    private String internalName;
    //IP to use to connect to the existing managed server
    private String ipAddress;
    //Id of the cloud where the managed server exists
    private long computeCenterId;
    //Id of the image to use as a base for the managed server
    private long imageId;
    //Operating system type of the existing managed server
    private OSType osType;

    /**
     * May be null, in which case copy() leaves the copy's descriptor null instead of calling
     * copy() on it.
     */
    private MachineDescriptor machineDescriptor;

    /**
     * Builds a new instance field by field, including id and version, so the result keeps the same
     * identity as the source. Only the machine descriptor goes through its own copy() method;
     * every other value is assigned directly.
     */
    public MachineInstanceImportInfo copy() {
        final MachineInstanceImportInfo copy = new MachineInstanceImportInfo();
        copy.setId(this.getId());
        copy.setVersion(this.getVersion());
        copy.setName(this.getName());
        copy.setIpAddress(this.getIpAddress());
        copy.setComputeCenterId(this.getComputeCenterId());
        copy.setImageId(this.getImageId());
        copy.setOsType(this.getOsType());
        copy.setInternalName(this.getInternalName());
        if (this.getMachineDescriptor() != null) {
            copy.setMachineDescriptor(this.getMachineDescriptor().copy());
        }
        return copy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInternalName() {
        return internalName;
    }

    public void setInternalName(String internalName) {
        this.internalName = internalName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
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

    public OSType getOsType() {
        return osType;
    }

    public void setOsType(OSType osType) {
        this.osType = osType;
    }

    public MachineDescriptor getMachineDescriptor() {
        return machineDescriptor;
    }

    public void setMachineDescriptor(MachineDescriptor machineDescriptor) {
        this.machineDescriptor = machineDescriptor;
    }


    public String toString() {
        final String TAB = "    ";
        String retValue;

        // The id is printed explicitly after the base class text, while internalName gets no
        // entry.
        retValue = "MachineInstanceImportInfo ( "
                + super.toString() + TAB
                + "id = " + this.getId() + TAB
                + "name = " + name + TAB
                + "ipAddress = " + ipAddress + TAB
                + "computeCenterId = " + computeCenterId + TAB
                + "imageId = " + imageId + TAB
                + "osType = " + osType + TAB
                + "machineDescriptor = " + machineDescriptor + TAB
                + " )";

        return retValue;
    }

}
