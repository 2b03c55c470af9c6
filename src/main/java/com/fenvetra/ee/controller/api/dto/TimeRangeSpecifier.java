/*
 * Describes a time window as a type plus a duration in minutes and optional start and end times.
 * getTimeRange turns these into a concrete TimeRange, clamped to the current time, and caches it.
 * Every input setter clears that cache, so the next call recomputes. prepareForStorage separately
 * clears the inputs the type does not use and throws IllegalStateException for inputs it needs but
 * lacks.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.TimeRangeSpecifierType;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeRangeSpecifier
{
	private TimeRangeSpecifierType type;
	private int durationInMinutes;
	private Date startTime;
	private Date endTime;
	/**
	 * Cache filled by getTimeRange. setType, setDurationInMinutes, setStartTime and setEndTime
	 * reset it to null. setTimeRange stores a caller's range directly.
	 */
	private TimeRange timeRange;
	private boolean timeRangeAdjusted;
	
	/**
	 * The type, duration and Date references are carried over as they are. A cached range is
	 * rebuilt as a new TimeRange from the old one's start and end.
	 */
	public TimeRangeSpecifier copy()
	{
		TimeRangeSpecifier copy = new TimeRangeSpecifier();
		copy.type = this.type;
		copy.durationInMinutes = this.durationInMinutes;
		copy.startTime = this.startTime;
		copy.endTime = this.endTime;
		if(timeRange != null)
		{
			TimeRange timeRangeCopy = new TimeRange();
			timeRangeCopy.setStartTime(this.timeRange.getStartTime());
			timeRangeCopy.setEndTime(this.timeRange.getEndTime());
			copy.timeRange = timeRangeCopy;
		}
		return copy;	
	}

	/**
	 * Fields are assigned directly here, not through the setters, so an already cached timeRange
	 * is left untouched. For example, BEFORE_TIME with an end time and a duration of 30 keeps both
	 * and clears startTime.
	 */
	public void prepareForStorage()
	{
		TimeRangeSpecifierType type = getType();
	    if(type == null)
	    {
	        throw new IllegalStateException("time range specifier type must be specified");
	    }
	    
	    switch(type)
	    {
	        case BEFORE_NOW:
				startTime = null;
				endTime = null;
				// A zero duration is rejected for the three relative types. Negative values are
				// not checked.
				if(getDurationInMinutes() == 0)
	            {
	                throw new IllegalStateException("duration in minutes must be specified");
	            }
		        break;
	        case BEFORE_TIME:
		        startTime = null;
		        if(endTime == null)
		        {
		            throw new IllegalStateException("end time is not specified");
		        }
				if(getDurationInMinutes() == 0)
	            {
	                throw new IllegalStateException("duration in minutes must be specified");
	            }
		        
		        break;
	        case AFTER_TIME:
		        endTime = null;
		        if(startTime == null)
		        {
		            throw new IllegalStateException("start time is not specified");
		        }
				if(getDurationInMinutes() == 0)
	            {
	                throw new IllegalStateException("duration in minutes must be specified");
	            }
				break;
	        case BETWEEN_TIMES:
		        if(startTime == null)
		        {
		            throw new IllegalStateException("start time is not specified");
		        }
		        if(endTime == null)
		        {
		            throw new IllegalStateException("end time is not specified");
		        }
				// BETWEEN_TIMES ignores any stored duration. getTimeRange derives it from the two
				// times.
				durationInMinutes = 0;
				break;
	        case ALL:
	        case NON_RESTRICTIVE_ALL:
		        startTime = null;
		        endTime = null;
				durationInMinutes = 0;
		        break;
	        default:
	            throw new IllegalStateException("time range specifier type " + type + " is not supported");
	    }
	}
	
	public void setTimeRange(TimeRange timeRange)
	{
		this.timeRange = timeRange;
	}
	
	public TimeRange getTimeRange()
	{
		// A cached range is reused for every type except ALL. ALL is recomputed on each call, so
		// its end keeps moving with the clock.
		if(timeRange != null && this.type != TimeRangeSpecifierType.ALL)
		{
			return timeRange;
		}
		Date startTime = null;
		Date endTime = null;
		Calendar cal = null;
		Date now = new Date();
		TimeRangeSpecifierType type = getType();
	    if(type == null)
	    {
	        throw new IllegalStateException("the time range specifier type must be specified");
	    }
	    
	    switch(type)
	    {
	        // For example, at 10:00 with a duration of 15, the range is 09:45 to 10:00.
	        case BEFORE_NOW:
		        endTime = now;
		        cal = new GregorianCalendar();
		        cal.setTime(endTime);
		        cal.add(Calendar.MINUTE,-1*this.getDurationInMinutes());
		        startTime = cal.getTime();
		        break;
	        case BEFORE_TIME:
		        endTime = this.getEndTime();
		        // A future end time is pulled back to now before the duration is subtracted.
		        if(endTime.after(now))
		        {
		            endTime = now;            
		        }
		        cal = new GregorianCalendar();
		        cal.setTime(endTime);
		        cal.add(Calendar.MINUTE,-1*this.getDurationInMinutes());
		        startTime = cal.getTime();
		        break;
	        // A start in the future is rejected. The end is start plus duration, capped at now.
	        // For example, a start of 09:00 with duration 120 at 10:00 gives 09:00 to 10:00.
	        case AFTER_TIME:
		        startTime = this.getStartTime();
		        if(startTime.after(now))
		        {
		            throw new IllegalArgumentException("Cannot specify future time");
		        }
		        cal = new GregorianCalendar();
		        cal.setTime(startTime);
		        cal.add(Calendar.MINUTE,this.getDurationInMinutes());
		        endTime = cal.getTime();
		        if(endTime.after(now))
		        {
		            endTime = now;            
		        }
		        break;
	        case BETWEEN_TIMES:
		        startTime = this.getStartTime();
		        endTime = this.getEndTime();
		        // Order is checked before clamping. Afterwards either time that lies in the future
		        // is moved back to now.
		        if(startTime.after(endTime))
		        {
		            throw new IllegalArgumentException("Cannot specify start time after the end time");
		        }
		        if(endTime.after(now))
		        {
		            endTime = now;            
		        }
		        if(startTime.after(now))
		        {
		            startTime = now;            
		        }
				// This getter also overwrites durationInMinutes with whole minutes, with any
				// remainder dropped. For example, 09:00 to 09:30:59 stores 30.
				this.durationInMinutes = (int)((endTime.getTime()-startTime.getTime())/(60*1000)); 
		        break;
	        case ALL:
		        // ALL spans from the epoch to now.
		        startTime = new Date(0);
		        endTime = now;
				this.durationInMinutes = (int)((endTime.getTime()-startTime.getTime())/(60*1000)); 
		        break;
	        case NON_RESTRICTIVE_ALL:
		        // NON_RESTRICTIVE_ALL spans from the epoch to the largest Date a long can hold.
		        startTime = new Date(0);
		        endTime = new Date(Long.MAX_VALUE);
				this.durationInMinutes = (int)((endTime.getTime()-startTime.getTime())/(60*1000)); 
		        break;
	        default:
	            throw new IllegalStateException("time range specifier type " + type + " is not supported");
	    }
	    TimeRange range = new TimeRange();
	    range.setEndTime(endTime);
	    range.setStartTime(startTime);
		// The computed range is cached so that later calls return the same object until an input
		// setter clears it.
		timeRange = range;
	    return timeRange;
	}

	public TimeRangeSpecifierType getType()
	{
		return type;
	}

	public void setType(TimeRangeSpecifierType type)
	{
		this.type = type;
		this.timeRange = null;
	}

	public int getDurationInMinutes()
	{
		return durationInMinutes;
	}

	public void setDurationInMinutes(int durationInMinutes)
	{
		this.durationInMinutes = durationInMinutes;
		this.timeRange = null;
	}

	public Date getStartTime()
	{
		return startTime;
	}

	public void setStartTime(Date startTime)
	{
		this.startTime = startTime;
		this.timeRange = null;
	}

	public Date getEndTime()
	{
		return endTime;
	}

	public void setEndTime(Date endTime)
	{
		this.endTime = endTime;
		this.timeRange = null;
	}
	
	public boolean isTimeRangeAdjusted()
	{
		return timeRangeAdjusted;
	}
	
	public void setTimeRangeAdjusted(boolean timeRangeAdjusted)
	{
		this.timeRangeAdjusted = timeRangeAdjusted;
	}
	
	public String toString() 
    {
		final String TAB = "    ";
		
		String retValue = "";
		
		retValue = "TimeRangeSpecifier ( "
			+ "type = " + this.type + TAB
			+ "durationInMinutes = " + this.durationInMinutes + TAB
			+ "startTime = " + this.startTime + TAB
			+ "endTime = " + this.endTime + TAB
			+ " )";
		
		return retValue;
    }
	
}
