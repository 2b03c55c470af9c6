/*
 * Serializable holder for an app agent's version string and its license-unit count, with plain
 * getters and setters; serialVersionUID is fixed at 1.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class AppAgentInfo implements SingularitySerializable
{
    private static final long serialVersionUID = 1L;
    private String version;
    private int numberOfLicenseUnits;

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public int getNumberOfLicenseUnits()
    {
        return numberOfLicenseUnits;
    }

    public void setNumberOfLicenseUnits(int numberOfLicenseUnits)
    {
        this.numberOfLicenseUnits = numberOfLicenseUnits;
    }
}
