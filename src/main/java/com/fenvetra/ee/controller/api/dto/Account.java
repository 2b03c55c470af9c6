/*
 * Carries an account's settings: display name, notification and SAML configuration, security
 * provider, and license data such as an access key, license unit counts per agent type, an expiry
 * date, license properties and an edition with trial dates. It also holds the original contact
 * fields and an integration URL with its enabled flag. Every member apart from toString is a plain
 * getter or setter around one field, with no validation or derived values.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.AccountEdition;

import java.util.Date;

public class Account extends AConfigObject
{
    private String displayName;
    private NotificationConfig notificationConfig;
    private SAMLAuthenticationConfig samlAuthenticationConfig;
    /**
     * Defaults to INTERNAL for a new object; the setter accepts any value, including null, which
     * then replaces this default.
     */
    private SecurityProviderType securityProvider = SecurityProviderType.INTERNAL;

    //following fields are related to the license information of the account
    private String accessKey;
    /**
     * The license unit and agent counts are ints with no range check, so they read 0 until set and
     * a negative value is stored as given.
     */
    private int numberOfAppAgentLicenseUnits;

    private int numberOfMachineAgents;

    private int numberOfPhpNetLicenseUnits;

    private int numberOfDotNetLicenseUnits;
    /**
     * key and accessKey are separate fields with separate accessors; setting one leaves the other
     * untouched.
     */
    private String key;
    /**
     * Dates are stored and returned as the same mutable Date object the caller passed, so changing
     * that object afterwards changes this account's value too.
     */
    private Date expirationDate;
    /**
     * The array is held by reference, so element edits made by the caller after setProperties show
     * through getProperties.
     */
    private NameValuePair[] properties;
    private String coradiantIntegrationUrl;
    /**
     * Stored on its own; nothing here ties this flag to whether the URL is set.
     */
    private boolean coradiantIntegrationEnabled;

   /**
    * Edition and the two trial dates are independent fields; nothing here checks that start
    * precedes end or that they are set only for some edition.
    */
   private AccountEdition edition;
   private Date startDateOfTrial;
   private Date endDateOfTrial;

    /**
     * These four fields are only stored and returned; none of them appears in toString.
     */
    private String originalEmail;
    private String originalFirstName;
    private String originalLastName;
    private String originalCompanyName;
    
    private String eumCloudLicenseKey;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDisplayName() {
        return displayName;
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public void setNotificationConfig(NotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    public SAMLAuthenticationConfig getSamlAuthenticationConfig() {
        return samlAuthenticationConfig;
    }

    public void setSamlAuthenticationConfig(SAMLAuthenticationConfig samlAuthenticationConfig) {
        this.samlAuthenticationConfig = samlAuthenticationConfig;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public int getNumberOfAppAgentLicenseUnits() {
        return numberOfAppAgentLicenseUnits;
    }

    public void setNumberOfAppAgentLicenseUnits(int numberOfAppAgentLicenseUnits) {
        this.numberOfAppAgentLicenseUnits = numberOfAppAgentLicenseUnits;
    }

    public int getNumberOfMachineAgents() {
        return numberOfMachineAgents;
    }

    public void setNumberOfMachineAgents(int numberOfMachineAgents) {
        this.numberOfMachineAgents = numberOfMachineAgents;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public int getNumberOfDotNetLicenseUnits() {
        return numberOfDotNetLicenseUnits;
    }

    public void setNumberOfDotNetLicenseUnits(int numberOfDotNetLicenseUnits) {
        this.numberOfDotNetLicenseUnits = numberOfDotNetLicenseUnits;
    }

    public NameValuePair[] getProperties() {
        return properties;
    }

    public void setProperties(NameValuePair[] licenseProperties) {
        this.properties = licenseProperties;
    }

    public String getCoradiantIntegrationUrl() {
        return coradiantIntegrationUrl;
    }

    public void setCoradiantIntegrationUrl(String coradiantIntegrationUrl) {
        this.coradiantIntegrationUrl = coradiantIntegrationUrl;
    }

    public boolean isCoradiantIntegrationEnabled() {
        return coradiantIntegrationEnabled;
    }

    public void setCoradiantIntegrationEnabled(boolean coradiantIntegrationEnabled) {
        this.coradiantIntegrationEnabled = coradiantIntegrationEnabled;
    }

    public AccountEdition getEdition() {
        return edition;
    }

    public void setEdition(AccountEdition edition) {
        this.edition = edition;
    }

    public Date getStartDateOfTrial() {
        return startDateOfTrial;
    }

    public void setStartDateOfTrial(Date startDateOfTrial) {
        this.startDateOfTrial = startDateOfTrial;
    }

    public Date getEndDateOfTrial() {
        return endDateOfTrial;
    }

    public void setEndDateOfTrial(Date endDateOfTrial) {
        this.endDateOfTrial = endDateOfTrial;
    }

    public String getOriginalEmail() {
        return originalEmail;
    }

    public void setOriginalEmail(String originalEmail) {
        this.originalEmail = originalEmail;
    }

    public String getOriginalFirstName() {
        return originalFirstName;
    }

    public void setOriginalFirstName(String originalFirstName) {
        this.originalFirstName = originalFirstName;
    }

    public String getOriginalLastName() {
        return originalLastName;
    }

    public void setOriginalLastName(String originalLastName) {
        this.originalLastName = originalLastName;
    }

    public String getOriginalCompanyName() {
        return originalCompanyName;
    }

    public void setOriginalCompanyName(String originalCompanyName) {
        this.originalCompanyName = originalCompanyName;
    }

    public SecurityProviderType getSecurityProvider() {
        return securityProvider;
    }

    public void setSecurityProvider(SecurityProviderType securityProvider) {
        this.securityProvider = securityProvider;
    }

    public int getNumberOfPhpNetLicenseUnits() {
        return numberOfPhpNetLicenseUnits;
    }

    public void setNumberOfPhpNetLicenseUnits(int numberOfPhpNetLicenseUnits) {
        this.numberOfPhpNetLicenseUnits = numberOfPhpNetLicenseUnits;
    }

    public String getEumCloudLicenseKey() {
        return eumCloudLicenseKey;
    }

    public void setEumCloudLicenseKey(String eumCloudLicenseKey) {
        this.eumCloudLicenseKey = eumCloudLicenseKey;
    }

    /**
     * Prints only the superclass text and displayName, separated by four spaces; license, date and
     * configuration fields are left out of the output.
     */
    public String toString() {
        String TAB = "    ";
        String retValue = "";
        retValue = "Account ( " +
                super.toString() + TAB +
                "displayName = " + this.displayName + TAB +
                " )";
        return retValue;
    }
}
