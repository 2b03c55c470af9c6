package com.fenvetra.ee.controller.api.dto;

import java.util.Arrays;

/**
 * Selects machines to terminate by component, image and compute center, then terminates either all
 * found or a given number after a wait.
 */
public class TerminateComponentMachinesActivityParameters extends ActivityParameters {

	private long[] applicationComponentIds;
	private long imageId;
	private long computeCenterId;
	private boolean all;
	private int numberOfMachines;
	private long timeOutMillis;

	/**
	 * @return an array of application component id whose machines are to be taken offline.
	 * If null or empty, all the components are considered.
	 */
	public long[] getApplicationComponentIds() {
		return applicationComponentIds;
	}

	/**
	 * @param applicationComponentIds an array of application component ids whose machines are to be taken offline.
	 * If null or empty, all the components are considered.
	 */
	public void setApplicationComponentIds(long... applicationComponentIds) {
		// With no arguments the varargs call stores an empty array, not null. The array is kept by
		// reference, so later changes by the caller show through.
		this.applicationComponentIds = applicationComponentIds;
	}
	
	/**
	 * @return image id whose instances are to be selected for termination.
	 */
	public long getImageId() {
		return imageId;
	}
	
	/**
	 * @param imageId image id whose instances are to be selected for termination.
	 */
	public void setImageId(long imageId) {
		this.imageId = imageId;
	}
	
	
	/**
	 * @return compute center id whose instances are to be selected for termination.
	 */
	public long getComputeCenterId() {
		return computeCenterId;
	}

	/**
	 * @param computeCenterId compute center id whose instances are to be selected for termination.
	 */
	public void setComputeCenterId(long computeCenterId) {
		this.computeCenterId = computeCenterId;
	}
	
	/**
	 * @return if true, all the instances found will be terminated.
	 */
	public boolean isAll() {
		return all;
	}
	
	/**
	 * @param all if set to true, all the instances found will be terminated. 
	 * The default value is <code>false</code>
	 */
	public void setAll(boolean all) {
		this.all = all;
	}
	
	/**
	 * @see -1 indicates that the number of machines is not determined.
	 * @return the number of instances that need to be picked and terminated.
	 */
	public int getNumberOfMachines() {
		return numberOfMachines;
	}
	
	
	/**
	 * @see -1 indicates that the number of machines is not determined.
	 * @param numberOfMachines the number of instances that need to be picked and terminated.
	 */
	public void setNumberOfMachines(int numberOfMachines) {
		// Any count other than -1 clears the all flag, so call setAll(true) after
		// setNumberOfMachines if both are wanted; the reverse order loses the flag.
		if (numberOfMachines != -1) {
			setAll(false);
		}
		this.numberOfMachines = numberOfMachines;
	}
	
	/**
	 * @return the wait time before the termination are executed on the selected components.
	 */
	public long getTimeOutMillis() {
		return timeOutMillis;
	}

	/**
	 * @param timeOutMillis the wait time before the termination are executed on the selected components.
	 */
	public void setTimeOutMillis(long timeOutMillis) {
		this.timeOutMillis = timeOutMillis;
	}

	@Override
	public boolean equals(Object object) {
		if (object == this){
			return true;
		}
		if (object instanceof TerminateComponentMachinesActivityParameters) {
			TerminateComponentMachinesActivityParameters obj = (TerminateComponentMachinesActivityParameters) object;

			if ((getImageId() != obj.getImageId()) || (getComputeCenterId() != obj.getComputeCenterId())
					|| (getTimeOutMillis() != obj.getTimeOutMillis()))
				return false;

			// Component ids are compared as sorted copies, so order does not matter: {3,1} equals
			// {1,3}, and neither object's own array is reordered. A null array equals only another
			// null array, not an empty one.
			long[] copyApplicationComponentIds = null;
			long[] copyObjApplicationComponentIds = null;

			if (getApplicationComponentIds() != null) {
				copyApplicationComponentIds =
					Arrays.copyOf(getApplicationComponentIds(),
								  getApplicationComponentIds().length
								  );
				Arrays.sort(copyApplicationComponentIds);
				
			}
			
			if (obj.getApplicationComponentIds() != null) {
				copyObjApplicationComponentIds =
					Arrays.copyOf(obj.getApplicationComponentIds(),
								  obj.getApplicationComponentIds().length
								  );
				Arrays.sort(copyObjApplicationComponentIds);
			}
			
			// When all is set, the number of machines is left out of the comparison.
			if (isAll()) {
				return (isAll() == obj.isAll()
						&& Arrays.equals(copyApplicationComponentIds,copyObjApplicationComponentIds));
			}

			return (isAll() == obj.isAll() && getNumberOfMachines() == obj.getNumberOfMachines()
					&& Arrays.equals(copyApplicationComponentIds,copyObjApplicationComponentIds));
		}

		return false;
	}

	@Override
	public String toString() {
		final String TAB = "    ";

		String retValue = "";

		retValue = "TerminateComponentMachinesActivityParameters ( "
			+ "application component ids = " + Arrays.toString(getApplicationComponentIds()) + "image id = " + getImageId() + TAB
			+ "compute center id = " + getComputeCenterId() + TAB
			+ "is all = " + isAll() + TAB
			+ "num of machines = " + getNumberOfMachines() + "timeout = " + getTimeOutMillis() + " )";

		return retValue;
	}

}
