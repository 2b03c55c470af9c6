/*
 * Serializable stall settings: an absolute flag, a time in seconds and a multiplier. FieldPosition
 * numbers 2 to 4 give each field its slot for the GenProto-marked class. A static factory supplies
 * a default instance in absolute mode.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@GenProto
public class StallConfiguration implements SingularitySerializable
{
    /**
     * Marked IgnoreProtoGen, unlike the three positioned fields below.
     */
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;
    
    @FieldPosition(2)
    private boolean absolute;

    @FieldPosition(3)
    private int absoluteTimeInSecs;

    @FieldPosition(4)
    private int btSLAViolationMultiplier;

	/**
	 * @return the absolute
	 */
	public boolean isAbsolute()
	{
		return absolute;
	}

	/**
	 * @param absolute the absolute to set
	 */
	public void setAbsolute(boolean absolute)
	{
		this.absolute = absolute;
	}

	/**
	 * @return the absoluteTimeInSecs
	 */
	public int getAbsoluteTimeInSecs()
	{
		return absoluteTimeInSecs;
	}

	/**
	 * @param absoluteTimeInSecs the absoluteTimeInSecs to set
	 */
	public void setAbsoluteTimeInSecs(int absoluteTimeInSecs)
	{
		this.absoluteTimeInSecs = absoluteTimeInSecs;
	}

	/**
	 * @return the btSLAViolationMultiplier
	 */
	public int getBtSLAViolationMultiplier()
	{
		return btSLAViolationMultiplier;
	}

	/**
	 * @param btSLAViolationMultiplier the btSLAViolationMultiplier to set
	 */
	public void setBtSLAViolationMultiplier(int btSLAViolationMultiplier)
	{
		this.btSLAViolationMultiplier = btSLAViolationMultiplier;
	}


    /**
     * Returns a fresh instance on each call, set to absolute mode with 45 seconds. The multiplier
     * is left at its int default of 0.
     */
    public static StallConfiguration getDefaultStallConfiguration()
    {
        StallConfiguration btStallConfig = new StallConfiguration();
        btStallConfig.setAbsolute(true);
        btStallConfig.setAbsoluteTimeInSecs(45);
        return btStallConfig;
    }
}
