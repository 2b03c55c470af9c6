/*
 * Holds a user's registration details with the instance and download identifiers, filled either by
 * the seven-argument constructor or by setters one at a time.
 */
package com.fenvetra.ee.controller.api.dto.lite;

public class LiteUserRegistrationInfo {

	private Boolean registrationComplete;
	private String firstName;
	private String lastName;
	private String email;
	private String company;
	private String instanceGUID;
	private String downloadGUID;
	/**
	 * Both Boolean fields start as null, and neither constructor sets createDefaultAlerts.
	 * Unboxing a getter result without a null check therefore throws NullPointerException.
	 */
	private Boolean createDefaultAlerts;

	public LiteUserRegistrationInfo() {
		super();
	}

	/**
	 * Argument order differs from field order: companyName comes before email and goes to company,
	 * and guid goes to instanceGUID. Swapping the adjacent String arguments still compiles.
	 */
	public LiteUserRegistrationInfo(Boolean registrationComplete,
			String firstName, String lastName, String companyName,
			String email, String guid, String downloadGUID) {
		super();
		setRegistrationComplete(registrationComplete);
		setFirstName(firstName);
		setLastName(lastName);
		setCompany(companyName);
		setEmail(email);
		setInstanceGUID(guid);
		setDownloadGUID(downloadGUID);
	}

	/**
	 * Prints registrationComplete, the names, email and instanceGUID only. It leaves out company,
	 * downloadGUID and createDefaultAlerts, and null values appear as the text null.
	 */
	@Override
	public String toString() {
		return String
				.format("registrationComplete [%s], firstName [%s], lastName [%s], email [%s], guid [%s].",
						registrationComplete, firstName, lastName, email,
						instanceGUID);
	}

	public Boolean getRegistrationComplete() {
		return registrationComplete;
	}

	public void setRegistrationComplete(Boolean registrationComplete) {
		this.registrationComplete = registrationComplete;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getInstanceGUID() {
		return instanceGUID;
	}

	public void setInstanceGUID(String instanceGUID) {
		this.instanceGUID = instanceGUID;
	}

	public String getDownloadGUID() {
		return downloadGUID;
	}

	public void setDownloadGUID(String downloadGUID) {
		this.downloadGUID = downloadGUID;
	}

	public Boolean getCreateDefaultAlerts() {
		return createDefaultAlerts;
	}

	public void setCreateDefaultAlerts(Boolean createDefaultAlerts) {
		this.createDefaultAlerts = createDefaultAlerts;
	}
	
	
}
