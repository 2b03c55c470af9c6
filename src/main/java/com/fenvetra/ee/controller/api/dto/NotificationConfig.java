/*
 * Holds mail-sending settings for notifications as a persistable bean: SMTP host and port as
 * strings, a login user and password, header text, an SMS extension string, a
 * secure-authentication flag and four connection-security flags. The class only stores and returns
 * these values. It does not parse the port text, and nothing here keeps the four connection flags
 * mutually exclusive.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * NotificationConfig represents the global configuration for a notificationAction in the Controller that involves sending emails
 */
public class NotificationConfig extends APersistentObject
{

    
    private String smtpHost;
    /**
     * Kept as text, so a port such as 587 is held as the string "587" and is not parsed or
     * range-checked here.
     */
    private String smtpPort;
    private String emailUser;
    /**
     * Stored and returned exactly as given; the getter hands back the same String reference.
     */
    private String emailPasswd;
    private String notificationHeaderText;
    /**
     * False when never set.
     */
    private boolean useSecureAuthentication;
    /**
     * The four connection flags are independent booleans that all default to false, and setting
     * one does not clear the others; a caller that reads them must decide what several true flags
     * mean.
     */
    private boolean secureConnectionNever;
    private boolean secureConnectionTLSIfAvail;
    private boolean secureConnectionTLSAlways;
    private boolean secureConnectionSSL;
    /**
     * Null until set, like every other String field here.
     */
    private String smsExtension;
    
    
    
    public String getSmsExtension() {
		return smsExtension;
	}

	public void setSmsExtension(String smsExtension) {
		this.smsExtension = smsExtension;
	}

	public boolean isUseSecureAuthentication() {
		return useSecureAuthentication;
	}

	public void setUseSecureAuthentication(boolean useSecureAuthentication) {
		this.useSecureAuthentication = useSecureAuthentication;
	}

	public boolean isSecureConnectionNever() {
		return secureConnectionNever;
	}

	public void setSecureConnectionNever(boolean secureConnectionNever) {
		this.secureConnectionNever = secureConnectionNever;
	}

	public boolean isSecureConnectionTLSIfAvail() {
		return secureConnectionTLSIfAvail;
	}

	public void setSecureConnectionTLSIfAvail(boolean secureConnectionTLSIfAvail) {
		this.secureConnectionTLSIfAvail = secureConnectionTLSIfAvail;
	}

	public boolean isSecureConnectionTLSAlways() {
		return secureConnectionTLSAlways;
	}

	public void setSecureConnectionTLSAlways(boolean secureConnectionTLSAlways) {
		this.secureConnectionTLSAlways = secureConnectionTLSAlways;
	}

	public boolean isSecureConnectionSSL() {
		return secureConnectionSSL;
	}

	public void setSecureConnectionSSL(boolean secureConnectionSSL) {
		this.secureConnectionSSL = secureConnectionSSL;
	}

	public String getSmtpHost()
    {
        return smtpHost;
    }

    public void setSmtpHost(String smtpHost)
    {
        this.smtpHost = smtpHost;
    }

    public String getSmtpPort()
    {
        return smtpPort;
    }

    public void setSmtpPort(String smtpPort)
    {
        this.smtpPort = smtpPort;
    }

    public String getEmailUser()
    {
        return emailUser;
    }

    public void setEmailUser(String emailUser)
    {
        this.emailUser = emailUser;
    }

    public String getEmailPasswd()
    {
        return emailPasswd;
    }

    public void setEmailPasswd(String emailPasswd)
    {
        this.emailPasswd = emailPasswd;
    }

    public String getNotificationHeaderText()
    {
        return notificationHeaderText;
    }

    public void setNotificationHeaderText(String notificationHeaderText)
    {
        this.notificationHeaderText = notificationHeaderText;
    }
}
