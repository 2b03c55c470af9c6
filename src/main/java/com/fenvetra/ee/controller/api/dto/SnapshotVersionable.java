/*
 * Contract for objects that can be marked as a master copy and can hold the id of their master.
 */
package com.fenvetra.ee.controller.api.dto;

public interface SnapshotVersionable {

	boolean isMasterCopy();
	void setMasterCopy(boolean masterCopy);
	
	long getMasterCopyId();
	void setMasterCopyId(long masterCopyId);
	
}
