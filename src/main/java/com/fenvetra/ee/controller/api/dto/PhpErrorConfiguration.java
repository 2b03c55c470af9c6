/*
 * Error-detection settings specific to PHP: a switch for detecting PHP errors and the
 * PhpErrorLevel threshold to apply. getDefaultValue builds a fresh instance on each call, with
 * detection off and the threshold at ERROR, so callers can change the result without affecting
 * other defaults.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.PhpErrorLevel;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@IgnoreProtoGen
public class PhpErrorConfiguration extends ErrorConfiguration implements SingularitySerializable
{
    private static final long serialVersionUID = 1L;

    private boolean detectPhpErrors;

    /**
     * Null on an instance made with the constructor until it is set; getDefaultValue sets it to
     * ERROR.
     */
    private PhpErrorLevel errorThreshold;

    public static PhpErrorConfiguration getDefaultValue()
    {
        PhpErrorConfiguration phpErrorConfiguration = new PhpErrorConfiguration();

        phpErrorConfiguration.setDetectPhpErrors(false);
        phpErrorConfiguration.setErrorThreshold(PhpErrorLevel.ERROR);

        return phpErrorConfiguration;
    }

    public void setDetectPhpErrors(boolean detectPhpErrors)
    {
        this.detectPhpErrors = detectPhpErrors;
    }

    public void setErrorThreshold(PhpErrorLevel errorThreshold)
    {
        this.errorThreshold = errorThreshold;
    }

    public boolean isDetectPhpErrors()
    {
        return detectPhpErrors;
    }

    public PhpErrorLevel getErrorThreshold()
    {
        return errorThreshold;
    }
}
