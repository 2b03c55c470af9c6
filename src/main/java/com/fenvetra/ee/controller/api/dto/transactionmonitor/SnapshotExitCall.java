/*
 * Holds one exit call, or several merged into one record, with its target component id, detail
 * text, name-value properties, call count, error count and total time. Fields carry either a
 * FieldPosition number from 2 to 14 or the IgnoreProtoGen marker, and many of the marked ones are
 * transient working state gathered while calls are recorded: bind variables, result set rows and
 * iteration time, batch flags and per-call min and max times. Callers accumulate through
 * addTimeTaken, incrementCount, incrementErrorCount and addHotspotIndex, and addHotspotIndex grows
 * three parallel hotspot arrays in step. getExitPointCall picks how the call is identified: first
 * exitPointName, then the deprecated type, then customExitPointId. toString reports that identity.
 * Properties move between the array and a "name:value;" string through getPropertiesAsString and
 * setPropertiesFromString.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionExitPointCall;
import com.fenvetra.ee.util.collections.ArrayUtilsHelper;
import com.fenvetra.ee.util.collections.CollectionHelper;
import com.fenvetra.ee.util.enums.EnumHelper;
import com.fenvetra.ee.util.string.StringRegexOperations;

import java.util.ArrayList;
import java.util.List;

@GenProto
public class SnapshotExitCall implements SingularitySerializable
{
    /**
     * Shared zero-length array, so it has no elements for a caller to change.
     */
    @IgnoreProtoGen
    public static final SnapshotExitCall[] EMPTY = new SnapshotExitCall[]{};

	@IgnoreProtoGen
	public static final String QUERY_TYPE = "Query Type";

	@IgnoreProtoGen
	public static final String QUERY_STMT_TYPE = "Statement Type";

	/**
	 * String form of QUERY_DELIMITER_CHAR; both hold the same single character, so change them
	 * together.
	 */
	@IgnoreProtoGen
	public static final String QUERY_DELIMITER = "|"; 
	
    @IgnoreProtoGen
    public static final String QUERY_STMT_TYPE_PREPARED = "Prepared Statement";

    @IgnoreProtoGen
    public static final String QUERY_STMT_TYPE_STRING ="String";
    
    @IgnoreProtoGen
    public static final char QUERY_DELIMITER_CHAR = '|';

	/**
	 * Starts true on every new instance, and only setValid changes it within this class.
	 */
	@IgnoreProtoGen
	private transient boolean valid = true;
    
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;
    
    /**
     * Deprecated , use {@link #exitPointName} instead.
     */
    @Deprecated
    @FieldPosition(2)
    private TransactionExitPointType type;
       
    /**
     * Holds -1 after the no-arg constructor and 0 after the type-based one; getExitPointCall falls
     * back to it only when exitPointName is blank and type is null.
     */
    @FieldPosition(3)
    private long customExitPointId;

    @FieldPosition(4)
    private String detailString;

    /**
     * An empty array after either argument constructor but null after the no-arg one;
     * getPropertiesAsString and containsProperty both treat null as having no properties.
     */
    @FieldPosition(5)
    private NameValuePair[] properties;

    @FieldPosition(6)
    private String toComponentId;

    /**
     * Running total: addTimeTaken adds to it, while setTimeTakenInMillis replaces it.
     */
    @FieldPosition(7)
    private int timeTakenInMillis;

    /**
     * The no-arg constructor starts this at 1; incrementCount adds the given delta rather than
     * one.
     */
    @FieldPosition(8)
    private int count;

    @FieldPosition(9)
    private int errorCount;

    @FieldPosition(10)
    private String errorDetails;

    @FieldPosition(11)
    private String snapshotSequenceCounter;

    @FieldPosition(12)
    private String callingMethod;
    
    @FieldPosition(13)
    private String exitPointName;
    
    @FieldPosition(14)
    private long timestamp;

    @IgnoreProtoGen
    private boolean customActivity;
 
    @IgnoreProtoGen
    private transient boolean cloned;
    
    /**
     * Grows through addResultSetRowsCount and incrementResultSetRowCount, and nothing in this
     * class resets it.
     */
    @IgnoreProtoGen
    private transient int resultSetRows = 0;
    
    /**
     * Summed by addResultSetIterationTime, so it is the total over all iterations recorded.
     */
    @IgnoreProtoGen
    private transient long iterationTime = 0;
    
    @IgnoreProtoGen
    private transient long base = 0;

    /**
     * This array, hotspotIndicesTimeTaken and hotspotIndicesErrorDetails are parallel, so slot i
     * in each describes the same hotspot. When addHotspotIndex fills them, unused slots hold -1,
     * -1 and null. All three stay null until the first addHotspotIndex call.
     */
    @IgnoreProtoGen
    private short[] hotspotIndices = null;

    @IgnoreProtoGen
    private int[] hotspotIndicesTimeTaken = null;

    @IgnoreProtoGen
    private String[] hotspotIndicesErrorDetails = null;

    /**
     * Counts the filled hotspot slots and is where the next addHotspotIndex writes, so it must
     * never exceed the length of the hotspot arrays.
     */
    @IgnoreProtoGen
    private transient short nextHotspotIndex = 0;

    /**
     * Seeded with Integer.MIN_VALUE so the first recorded time always becomes the maximum; until
     * then getMaxTimeTakenInMs returns that seed. Only setTimeTakenInMillis and addTimeTaken feed
     * it, because the constructors assign timeTakenInMillis directly.
     */
    @IgnoreProtoGen
    private transient int maxTimeTakenInMs = SnapshotExitCallHelper.getMinInt();

    /**
     * Mirrors the maximum: it is seeded with Integer.MAX_VALUE, so any first value is lower and
     * replaces it.
     */
    @IgnoreProtoGen
    private transient int minTimeTakenInMs = SnapshotExitCallHelper.getMaxInt();
	
   /*
     *  This list stores list of all the bind variables that were used in executeQuery or executeUpdate or executeBatch.
     *  In case of a prepared statement batch, each element in listOfBindVariables will correspond to a bind variable set.
     */
    @IgnoreProtoGen
    private transient List<Object[]> listOfBindVariables;
    
    @IgnoreProtoGen
    private transient int queryDroppedCount;
    
	@IgnoreProtoGen
	private transient boolean preparedStmtBatch = false;
	
	@IgnoreProtoGen
	private transient int addBatchCountForPS = 0;

    /**
     * Volatile, so a flag set on one thread is visible to another thread calling hasBeenAddedToCG
     * without extra locking.
     */
    @IgnoreProtoGen
    private transient volatile boolean addedToCG = false;
    
	/**
	 * -1 means no nanosecond time has been set; it is kept apart from timeTakenInMillis and is not
	 * updated with it.
	 */
	@IgnoreProtoGen
	private int timeTakenInNanos = -1;

	@IgnoreProtoGen
	private transient CallElement callElement;

    /**
     * Copies the given exit call; the hotspot arrays are copied, not shared.
     *
     * @param originatingExitCall the exit call to copy
     */
    public SnapshotExitCall(SnapshotExitCall originatingExitCall)
    {
        // The properties array is shared with the source by reference, so replacing one of its
        // elements shows in both objects.
        this.type = originatingExitCall.type;
        this.detailString = originatingExitCall.detailString;
        this.properties = originatingExitCall.properties;
        this.toComponentId = originatingExitCall.toComponentId;
        this.timeTakenInMillis = originatingExitCall.timeTakenInMillis;
        this.count = originatingExitCall.count;
        this.errorCount = originatingExitCall.errorCount;
        this.errorDetails = originatingExitCall.errorDetails;
        this.snapshotSequenceCounter = originatingExitCall.snapshotSequenceCounter;
        this.callingMethod = originatingExitCall.callingMethod;
        this.cloned = originatingExitCall.cloned;
        this.resultSetRows = originatingExitCall.resultSetRows;
        this.iterationTime = originatingExitCall.iterationTime;
        this.addBatchCountForPS = originatingExitCall.addBatchCountForPS;
        this.hotspotIndices = originatingExitCall.hotspotIndices;
        this.nextHotspotIndex = originatingExitCall.nextHotspotIndex;
        this.customActivity = originatingExitCall.customActivity;
        this.customExitPointId = originatingExitCall.customExitPointId;
        this.exitPointName = originatingExitCall.exitPointName;

        // Each hotspot array is copied at its full length, placeholder slots included, and a null
        // source stays null; nextHotspotIndex, copied above, still marks the first free slot in
        // the copies.
        this.hotspotIndices = originatingExitCall.hotspotIndices != null
                ? new short[originatingExitCall.hotspotIndices.length] : null;
        if (this.hotspotIndices != null)
        {
            System.arraycopy(originatingExitCall.hotspotIndices, 0, this.hotspotIndices, 0, this.hotspotIndices.length);
        }
        this.hotspotIndicesErrorDetails = originatingExitCall.hotspotIndicesErrorDetails != null
                ? new String[originatingExitCall.hotspotIndicesErrorDetails.length] : null;
        if (this.hotspotIndicesErrorDetails != null)
        {
            System.arraycopy(originatingExitCall.hotspotIndicesErrorDetails, 0, this.hotspotIndicesErrorDetails, 0,
                    this.hotspotIndicesErrorDetails.length);
        }
        this.hotspotIndicesTimeTaken = originatingExitCall.hotspotIndicesTimeTaken != null
                ? new int[originatingExitCall.hotspotIndicesTimeTaken.length] : null;
        if (this.hotspotIndicesTimeTaken != null)
        {
            System.arraycopy(originatingExitCall.hotspotIndicesTimeTaken, 0, this.hotspotIndicesTimeTaken, 0,
                    this.hotspotIndicesTimeTaken.length);
        }
    }
    
    public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}
    
    public CallElement getCallElement() {
		return callElement;
	}

	public void setCallElement(CallElement callElement) {
		this.callElement = callElement;
	}

	public int getTimeTakenInNanos() {
		return timeTakenInNanos;
	}


	public void setTimeTakenInNanos(int timeTakenInNanos) {
		this.timeTakenInNanos = timeTakenInNanos;
	}
	
	public boolean isCustomActivity() {
		return customActivity;
	}

	public void setCustomActivity(boolean customActivity) {
		this.customActivity = customActivity;
	}   

    public boolean hasBeenAddedToCG()
    {
        return addedToCG;
    }

    public void setAddedToCG(boolean addedToCG)
    {
        this.addedToCG = addedToCG;
    }

	public boolean isPreparedStmtBatch() {
		return preparedStmtBatch;
	}

	/**
	 * @param isPreparedStmtBatch the preparedStmtBatch to be preset to true for prepared statement batch
	 */
	public void setPreparedStmtBatch(boolean isPreparedStmtBatch) {
		this.preparedStmtBatch = isPreparedStmtBatch;
	}

	/**
	 * @return the listOfBindVariables
	 */
	public List<Object[]> getListOfBindVariables() {
		return listOfBindVariables;
	}

	
	/**
	 * @param listOfBindVariables the listOfBindVariables to set
	 */
	public void setListOfBindVariables(List<Object[]> listOfBindVariables) {
		this.listOfBindVariables = listOfBindVariables;
	}
    
	/**
	 * Creates the list on first use. The list, including one passed to setListOfBindVariables,
	 * must be an ArrayList, or the cast below throws ClassCastException. Each call appends exactly
	 * one set.
	 */
	public void addBindVariables(Object[] bindVariables)
	{
		if ( null == this.listOfBindVariables )
		{
			this.listOfBindVariables = new ArrayList<Object[]>(); 
		}
		ArrayList<Object[]> tempListOfBindVariables = (ArrayList<Object[]>) this.listOfBindVariables;
		tempListOfBindVariables.add(bindVariables);
	}
	
	/**
	 * Appends every set in the batch, in order, to the same list; a null batch makes addAll throw
	 * NullPointerException.
	 */
	public void addBindVariables(List<Object[]> batchOfBindVariables)
	{
		if ( null == this.listOfBindVariables )
		{
			this.listOfBindVariables = new ArrayList<Object[]>(); 
		}
		ArrayList<Object[]> tempListOfBindVariables = (ArrayList<Object[]>) this.listOfBindVariables;
		tempListOfBindVariables.addAll(batchOfBindVariables);
	}
	
	/**
	 * False both when no list was ever created and when the list is empty.
	 */
	public boolean hasBindVariables()
	{
		return null != listOfBindVariables && listOfBindVariables.size() > 0 ;
	}
	
	/**
	 * @return the queryDroppedCount
	 */
	public int getQueryDroppedCount() {
		return queryDroppedCount;
	}

	/**
	 * @param queryDroppedCount the queryDroppedCount to set
	 */
	public void setQueryDroppedCount(int queryDroppedCount) {
		this.queryDroppedCount = queryDroppedCount;
	}

    /**
     * Appends name:value; for each pair, including after the last one: pairs (host, db1) and
     * (port, 5432) give "host:db1;port:5432;". Null properties give "", and a null name or value
     * appears as the text null.
     */
    public String getPropertiesAsString()
    {
        String propStr = "";
        if (this.getProperties() != null)
        {
            for (NameValuePair pair : this.getProperties())
            {
                propStr += pair.getName() + ":" + pair.getValue() + ";";
            }
        }
        return propStr;
    }

	/**
	 * Null or blank input yields an empty array rather than null, so later reads of properties
	 * need no null check for this path.
	 */
	public void setPropertiesFromString(String propStr)
    {
		if (propStr == null || propStr.trim().length() == 0)
		{
			this.properties = new NameValuePair[]{};
			return;
		}
        List<NameValuePair> pairList = new ArrayList<NameValuePair>();
	    String[] propStrs = StringRegexOperations.split(propStr, ";");
	    for (String keyVal : propStrs)
        {
	        String[] keyVals = StringRegexOperations.split(keyVal, ":");
            NameValuePair pair = new NameValuePair();
            pair.setName(keyVals[0]);
            // An entry with no colon, such as "flag", gets the value "" rather than null.
            if (keyVals.length == 1)
            {
                pair.setValue("");
            }
            else
            {
                // The value is taken from the entry text after its first colon, not from the split
                // parts, so "url:jdbc:x" gives name url and value jdbc:x.
                pair.setValue(keyVal.substring(keyVal.indexOf(':') + 1));
            }
            pairList.add(pair);
        }
        NameValuePair[] props = CollectionHelper.collectionToArray(pairList, new NameValuePair[pairList.size()]);
        this.properties = props;
    }

    /**
     *
     * @param type The exit point transaction type.
     */

    public SnapshotExitCall(TransactionExitPointType type, String toComponentId, int timeTakenInMillis, int count, int errorCount)
    {
    	// Leaves customExitPointId at 0, not the -1 the no-arg constructor sets, and assigns the
    	// time directly, so min and max stay at their seeds.
    	this.type = type;
    	this.detailString = "";
        this.properties = new NameValuePair[]{};
        this.toComponentId = toComponentId;
        this.timeTakenInMillis = timeTakenInMillis;
        this.errorDetails = "";
        this.count = count;
        this.errorCount = errorCount;        
    }

    /**
     * Leaves type null, so getExitPointCall returns this id unless exitPointName is set later.
     */
    public SnapshotExitCall(long customExitPointId, String toComponentId, int timeTakenInMillis, int count, int errorCount)
    {
        this.customExitPointId = customExitPointId;
        this.detailString = "";
        this.properties = new NameValuePair[]{};
        this.toComponentId = toComponentId;
        this.timeTakenInMillis = timeTakenInMillis;
        this.errorDetails = "";
        this.count = count;
        this.errorCount = errorCount;
    }

    /**
     * Only count and customExitPointId are set here. detailString, properties, errorDetails and
     * toComponentId stay null, whereas the other constructors start them as empty strings and an
     * empty array.
     */
    public SnapshotExitCall()
    {
        count = 1;
        customExitPointId = -1;
    }

    public TransactionExitPointType getType() {
		return type;
	}

	public void setType(TransactionExitPointType type) {
		this.type = type;
	}

	/**
     * A string representation of some details about the call. examples may be 'JDBC SQL SELECT * FROM ITEM' for a Backend
     * call or 'GET http://shop.example/bar' for a servlet/HTTP call.
     * @return the detail string for this backend call
     */
    public String getDetailString()
    {
        return detailString;
    }

    /**
     * Sets the detailString.
     *
     * @param detailString the string to use to define this call.
     */
    public void setDetailString(String detailString)
    {
        this.detailString = detailString;
    }

    public NameValuePair[] getProperties()
    {
        return properties;
    }

    public void setProperties(NameValuePair[] properties)
    {
        this.properties = properties;
    }


    public String getToComponentId()
    {
        return toComponentId;
    }

    public void setToComponentId(String toComponentId)
    {
        this.toComponentId = toComponentId;
    }

    public int getTimeTakenInMillis()
    {
        return timeTakenInMillis;
    }

    /**
     * Replaces the total and also passes the value to max and min. Those two only ever widen, so
     * setting 50 and then 20 leaves a total of 20, a max of 50 and a min of 20.
     */
    public void setTimeTakenInMillis(int timeTakenInMillis)
    {
        this.timeTakenInMillis = timeTakenInMillis;
        updateMaxTimeTakenInMs(timeTakenInMillis);
        updateMinTimeTakenInMs(timeTakenInMillis);
    }

    /**
     * Adds to the total but passes only the increment to max and min, so they describe single
     * measurements: setting 10 and then adding 30 gives a total of 40, a max of 30 and a min of
     * 10.
     */
    public void addTimeTaken(int timeTakenInMs)
    {
        timeTakenInMillis += timeTakenInMs;
        updateMaxTimeTakenInMs(timeTakenInMs);
        updateMinTimeTakenInMs(timeTakenInMs);
    }

    public void updateMaxTimeTakenInMs(int timeTakenInMs)
    {
        if (timeTakenInMs > maxTimeTakenInMs)
        {
            maxTimeTakenInMs = timeTakenInMs;
        }
    }

    public void updateMinTimeTakenInMs(int timeTakenInMs)
    {
        if (timeTakenInMs < minTimeTakenInMs)
        {
            minTimeTakenInMs = timeTakenInMs;
        }
    }

    public int getMaxTimeTakenInMs()
    {
        return maxTimeTakenInMs;
    }

    public int getMinTimeTakenInMs()
    {
        return minTimeTakenInMs;
    }

    public String getSnapshotSequenceCounter()
    {
        return snapshotSequenceCounter;
    }

    public void setSnapshotSequenceCounter(String snapshotSequenceCounter)
    {
        this.snapshotSequenceCounter = snapshotSequenceCounter;
    }

    public String getErrorDetails()
    {
        return errorDetails;
    }

    public void setErrorDetails(String errorDetails)
    {
        this.errorDetails = errorDetails;
    }

    public String getCallingMethod()
    {
        return callingMethod;
    }

    public void setCallingMethod(String callingMethod)
    {
        this.callingMethod = callingMethod;
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    /**
     * Adds the given delta, which may be more than one when merged calls are folded in.
     */
    public void incrementCount( int count )
    {
        this.count += count;
    }

    public int getErrorCount()
    {
        return errorCount;
    }

    public void setErrorCount(int errorCount)
    {
        this.errorCount = errorCount;
    }

    public void incrementErrorCount(int errorCount)
    {
        this.errorCount += errorCount;
    }

    public boolean isCloned()
    {
    	return cloned;
    }

    public void setCloned( boolean cloned )
    {
    	this.cloned = cloned;
    }

    public long getCustomExitPointId() {
		return customExitPointId;
	}

	public void setCustomExitPointId(long customExitPointId) {
		this.customExitPointId = customExitPointId;
	}
	
	/**
	 * Builds a new TransactionExitPointCall on every call. A name that is empty or only whitespace
	 * counts as absent; after that, a non-null type wins. customExitPointId is used last, even
	 * when it is still -1 or 0.
	 */
	public TransactionExitPointCall getExitPointCall() {
		
		if(exitPointName != null && exitPointName.trim().length() != 0) {
			return new TransactionExitPointCall(exitPointName);
		}
		
		TransactionExitPointType type = getType();
		if(type != null) {
			return new TransactionExitPointCall(EnumHelper.getName(type, type));
		}
		
		return new TransactionExitPointCall(customExitPointId);
	}
	
	/**
	 * Needs an exact, case-sensitive match on both name and value. Pairs with a null name or value
	 * are skipped, and a null argument never matches.
	 */
	public boolean containsProperty(String propertyName, String propertyValue) {
		if(this.properties != null && this.properties.length > 0) {
			for(NameValuePair nv : this.properties) {
				if(nv.getName() != null && nv.getValue() != null) {
					if(nv.getName().equals(propertyName) && nv.getValue().equals(propertyValue)) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	@Override
	public String toString() {
		// The type shown comes from getExitPointCall, so it follows the same order of name, then
		// type, then id, and allocates a new object each time.
		return "type:" + this.getExitPointCall() + " time:" + this.timeTakenInMillis + " count:" + this.count + " errorCount:" + this.errorCount + " toComponent:" + this.toComponentId+ " seq:" + this.snapshotSequenceCounter+ " detail=" + this.detailString ;
	}

	public String getExitPointName() {
		return exitPointName;
	}

	public void setExitPointName(String exitPointName) {
		this.exitPointName = exitPointName;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	/**
	 * Adds a whole count at once, while incrementResultSetRowCount adds a single row.
	 */
	public void addResultSetRowsCount ( int rows )
	{
		resultSetRows += rows;
	}
	
	public void incrementResultSetRowCount ( )
	{
		resultSetRows++;
	}
	
	public void addResultSetIterationTime (long timeToIterate )
	{
		iterationTime += timeToIterate;
	}

	public void setBase(long base) {
		this.base = base;
	}

	public long getBase() {
		return base;
	}	
	
	public int getResultSetRows() {
		return resultSetRows;
	}

	public long getIterationTime() {
		return iterationTime;
	}

    public short[] getHotspotIndices()
    {
        return hotspotIndices;
    }

    public int[] getHotspotIndicesTimeTaken()
    {
        return hotspotIndicesTimeTaken;
    }

    public void setHotspotIndicesTimeTaken(int[] hotspotIndicesTimeTaken)
    {
        this.hotspotIndicesTimeTaken = hotspotIndicesTimeTaken;
    }

    public String[] getHotspotIndicesErrorDetails()
    {
        return hotspotIndicesErrorDetails;
    }

    public void setHotspotIndicesErrorDetails(String[] hotspotIndicesErrorDetails)
    {
        this.hotspotIndicesErrorDetails = hotspotIndicesErrorDetails;
    }

    public void setHotspotIndices(short[] indices)
    {
        hotspotIndices = indices;
    }

    public short getNextHotspotIndex()
    {
        return nextHotspotIndex;
    }

    public void setNextHotspotIndex(short nextHotspotIndex)
    {
        this.nextHotspotIndex = nextHotspotIndex;
    }

	public int getAddBatchCountForPS() {
		return addBatchCountForPS;
	}

	public void setAddBatchCountForPS(int addBatchCountForPS) {
		this.addBatchCountForPS = addBatchCountForPS;
	}

    /**
     * Appends one hotspot to the three parallel arrays and advances nextHotspotIndex. Capacity
     * starts at 5 and grows by 5 whenever nextHotspotIndex equals the length of hotspotIndices,
     * the only array checked, so the other two must be at least as long.
     */
    public void addHotspotIndex(short ptr, int timeTakenInMillis, String errorDetails)
    {
        if (hotspotIndices == null)
        {
            hotspotIndices = new short[]{-1, -1, -1, -1, -1};
            hotspotIndicesTimeTaken = new int[]{-1, -1, -1, -1, -1};
            hotspotIndicesErrorDetails = new String[]{null, null, null, null, null};
        }
        else if (nextHotspotIndex == hotspotIndices.length)
        {
            short[] newindices = new short[nextHotspotIndex + 5];
            System.arraycopy(hotspotIndices, 0, newindices, 0, nextHotspotIndex);
            // The fill starts one past nextHotspotIndex because that slot is written just below.
            // With 5 slots used, the arrays grow to 10, entries 0 to 4 are copied, entries 6 to 9
            // get placeholders and slot 5 takes the new values.
            ArrayUtilsHelper.arrayFillShort(newindices, nextHotspotIndex + 1, newindices.length, (short) -1);
            hotspotIndices = newindices;
            int[] newtimes = new int[nextHotspotIndex + 5];
            System.arraycopy(hotspotIndicesTimeTaken, 0, newtimes, 0, nextHotspotIndex);
            ArrayUtilsHelper.arrayFillInt(newtimes, nextHotspotIndex + 1, newtimes.length, -1);
            hotspotIndicesTimeTaken = newtimes;
            String[] newerrors = new String[nextHotspotIndex + 5];
            System.arraycopy(hotspotIndicesErrorDetails, 0, newerrors, 0, nextHotspotIndex);
            ArrayUtilsHelper.arrayFillString(newerrors, nextHotspotIndex + 1, newerrors.length, null);
            hotspotIndicesErrorDetails = newerrors;
        }

        hotspotIndices[nextHotspotIndex] = ptr;
        hotspotIndicesTimeTaken[nextHotspotIndex] = timeTakenInMillis;
        hotspotIndicesErrorDetails[nextHotspotIndex] = errorDetails;
        nextHotspotIndex++;
    }
}
