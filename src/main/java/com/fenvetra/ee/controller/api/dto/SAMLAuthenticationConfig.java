package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

/**
 * A class to store config details for SAML authentication
 */
@IgnoreProtoGen
public class SAMLAuthenticationConfig extends APersistentObject 
{
	private static final long serialVersionUID = 1L;

    private boolean enabled;
    private String samlLoginUrl;
    private String samlLogoutUrl;
    private String certificate;

    /**
     * Null until set; the array is kept by reference, so the caller must not change it after
     * passing it in.
     */
    private long[] defaultAccountRoleIds;

    /**
	 * @return the enabled
	 */
	public boolean isEnabled() 
	{
		return enabled;
	}

	/**
	 * @param enabled the enabled to set
	 */
	public void setEnabled(boolean enabled) 
	{
		this.enabled = enabled;
	}

	/**
	 * @return the samlLoginUrl
	 */
	public String getSamlLoginUrl() {
		return samlLoginUrl;
	}

	/**
	 * @param samlLoginUrl the samlLoginUrl to set
	 */
	public void setSamlLoginUrl(String samlLoginUrl) {
		this.samlLoginUrl = samlLoginUrl;
	}

	/**
	 * @return the samlLogoutUrl
	 */
	public String getSamlLogoutUrl() {
		return samlLogoutUrl;
	}

	/**
	 * @param samlLogoutUrl the samlLogoutUrl to set
	 */
	public void setSamlLogoutUrl(String samlLogoutUrl) {
		this.samlLogoutUrl = samlLogoutUrl;
	}

	/**
	 * @return the certificate
	 */
	public String getCertificate() {
		return certificate;
	}

	/**
	 * @param certificate the certificate to set
	 */
	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

    /**
     * @return the defaultAccountRoleIds
     */
    public long[] getDefaultAccountRoleIds()
    {
        return defaultAccountRoleIds;
    }

    /**
     * @param defaultAccountRoleIds the defaultAccountRoleIds to set
     */
    public void setDefaultAccountRoleIds(long[] defaultAccountRoleIds)
    {
        this.defaultAccountRoleIds = defaultAccountRoleIds;
    }

}
