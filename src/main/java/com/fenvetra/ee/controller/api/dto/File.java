/*
 * Represents a stored file by name, with its upload status: whether an upload is still pending and
 * when the last successful one happened. copy duplicates every field, including the inherited id
 * and version. deepCopy starts from copy and then resets id and version to zero.
 */
package com.fenvetra.ee.controller.api.dto;

public class File extends APersistentObject
{
    private String fileName;
	
	/**
	 * New files start with an upload pending.
	 */
	private boolean uploadPending = true;
	
	/**
	 * Stays 0 until a successful upload time is recorded.
	 */
	private long lastSuccessfulUploadTime;

    @Override
    public File copy()
    {
        File copy = new File();
        copy.setId(getId());
        copy.setVersion(getVersion());
        copy.setFileName(getFileName());
        copy.setLastSuccessfulUploadTime(getLastSuccessfulUploadTime());
        copy.setUploadPending(isUploadPending());

        return copy;
    }
    
    public boolean isUploadPending() {
		return uploadPending;
	}

	public void setUploadPending(boolean uploadPending) {
		this.uploadPending = uploadPending;
	}
	
	public long getLastSuccessfulUploadTime() {
		return lastSuccessfulUploadTime;
	}

	public void setLastSuccessfulUploadTime(long lastSuccessfulUploadTime) {
		this.lastSuccessfulUploadTime = lastSuccessfulUploadTime;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

    @Override
    public boolean equals(Object obj) {
            if (obj == this) return true;
            // Equality rests on the file name alone, so two files with the same name but different
            // ids or upload states compare equal.
            if (obj instanceof File) {
                    File fileObj = (File)obj;
                    return this.getFileName().equals(fileObj.getFileName()); 
            } 
            return false;
    }

	@Override
	public String toString()
    {
        final String TAB = "    ";

        String retValue = "";

        retValue = "File ( "
            + super.toString()
            + TAB + "id = " + getId()
            + TAB + "fileName = " + this.fileName
            + TAB + " )";

        return retValue;
    }

    public File deepCopy()
    {
        File deepCopy=copy();
        deepCopy.setId(0L);
        deepCopy.setVersion(0);
        return deepCopy;
    }

}
