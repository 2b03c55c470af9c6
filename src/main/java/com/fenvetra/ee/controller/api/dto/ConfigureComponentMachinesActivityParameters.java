/*
 * Parameters for an activity that configures the machines of a set of application components in
 * one compute center from one image. Instances compare equal when the center id and image id match
 * and the component id arrays hold the same values in any order.
 */
package com.fenvetra.ee.controller.api.dto;

import java.util.Arrays;

public class ConfigureComponentMachinesActivityParameters extends ActivityParameters {
    private long[] applicationComponentIds;

    private long computeCenterId;

    private long imageId;

    public ConfigureComponentMachinesActivityParameters() {
    }

    public long[] getApplicationComponentIds() {
        return applicationComponentIds;
    }

    /**
     * Because this is varargs, a call with no arguments stores an empty array, not null; the array
     * passed in is stored as is.
     */
    public void setApplicationComponentIds(long... applicationComponentIds) {
        this.applicationComponentIds = applicationComponentIds;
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

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof ConfigureComponentMachinesActivityParameters) {
            ConfigureComponentMachinesActivityParameters obj =
                    (ConfigureComponentMachinesActivityParameters) object;
            // A cheap check on both ids runs first; the sorting below only runs once they match.
            if (getComputeCenterId() == obj.getComputeCenterId() &&
                    getImageId() == obj.getImageId()) {
                // compare sorted copies so the order of component ids does not matter
                long[] copyApplicationComponentIds = null;
                long[] copyObjApplicationComponentIds = null;
                // Copies are sorted instead of the originals, so comparing never reorders a
                // caller's array.
                if (getApplicationComponentIds() != null) {
                    copyApplicationComponentIds = Arrays.copyOf(
                            getApplicationComponentIds(),
                            getApplicationComponentIds().length);
                    Arrays.sort(copyApplicationComponentIds);
                }
                if (obj.getApplicationComponentIds() != null) {
                    copyObjApplicationComponentIds = Arrays.copyOf(
                            obj.getApplicationComponentIds(),
                            obj.getApplicationComponentIds().length);
                    Arrays.sort(copyObjApplicationComponentIds);
                }
                // Two null arrays are equal, but null and an empty array are not. Counts of
                // duplicates matter: {1,1,2} and {1,2,2} sort to different arrays and compare
                // unequal.
                return Arrays.equals(copyApplicationComponentIds, copyObjApplicationComponentIds);
            }
        }

        return false;
    }

    @Override
    public String toString() {
        final String TAB = "    ";

        String retValue = "ConfigureComponentMachinesActivityParameters ( " +
                "application component ids = " + Arrays.toString(getApplicationComponentIds()) +
                "image id = " + getImageId() + TAB +
                "compute center id = " + getComputeCenterId() + TAB + " )";

        return retValue;
    }
}
