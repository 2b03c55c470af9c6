/*
 * Holds one request segment's captured data as a mutable value object: identifiers, timing,
 * diagnostic flags, exit calls, a call graph and per-category arrays of name/value pairs. An
 * instance is filled either through the no-argument constructor and setters, or by copying a
 * TransactionSnapshot. After that, setProperty can append single entries to a category chosen by
 * one of the string keys declared below. Every append copies the target array into a new one a
 * slot longer, so a caller still holding the old array never sees it change. validate checks
 * numeric bounds and the required user experience, countProps totals the name/value entries, and
 * toString renders every field for logs and for the exception messages validate throws.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.UserComment;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.util.collections.CollectionHelper;
import com.fenvetra.ee.util.enums.EnumHelper;

/**
 * {@link RequestSegmentData} captures data for transaction segments which are interesting;
 * in particular, though, this data is captured for requests for which some
 * diagnostic data was captured (hotspots or slow/very slow/stalled/error
 * policy-driven capture sessions) OR user comments were added
 * <p/>
 * CAUTION: Do not change the visibility of members to anything other than private. This
 *          violates the protogen assumption about "self populating" value objects
 *
 */
@GenProto
public class RequestSegmentData implements SingularitySerializable
{
    /**
     * Like every static constant in this class, it is marked IgnoreProtoGen, so only the instance
     * fields carrying FieldPosition take part in generation.
     */
    @IgnoreProtoGen
	private static final long serialVersionUID = 1L;


    /**
     * The Strings that define the kinds of data that can be added to
     * the call data.
     */
    @IgnoreProtoGen
    public static final String ERROR_IDS = "Error IDs";
    /**
     * Key for setProperty that builds a StackTrace from numProp (diagnostic data id) and value
     * (exception message) and appends it to stackTraces; the name argument is not read on this
     * path.
     */
    @IgnoreProtoGen
    public static final String STACK_TRACES = "Stack Traces";
    /**
     * Key for setProperty that appends a name/value pair to errorDetails; matching in setProperty
     * uses String.equals, so case and spacing must agree exactly.
     */
    @IgnoreProtoGen
    public static final String ERROR_DETAIL = "Error Detail";


    /**
     * Key that appends a pair to httpParameters.
     */
    @IgnoreProtoGen
    public static final String HTTP_PARAMETER = "Http Parameter";
    /**
     * Key that appends a pair to businessData.
     */
    @IgnoreProtoGen
    public static final String BUSINESS_DATA = "Business Data";


    /**
     * Key that appends a pair to cookies.
     */
    @IgnoreProtoGen
    public static final String COOKIE = "Cookie";


    /**
     * Key that appends a pair to httpHeaders (request side; response headers use their own key).
     */
    @IgnoreProtoGen
    public static final String HTTP_HEADER = "Http Header";
    /**
     * Key that appends a pair to sessionKeys.
     */
    @IgnoreProtoGen
    public static final String SESSION_KEY = "Session Key";


    /**
     * Key that appends a pair to responseHeaders.
     */
    @IgnoreProtoGen
    public static final String RESPONSE_HEADER = "Response Header";


    /**
     * Key that appends a pair to logMessages.
     */
    @IgnoreProtoGen
    public static final String LOG_MESSAGE = "Log Message";
    /**
     * Key that appends a pair to transactionProperties.
     */
    @IgnoreProtoGen
    public static final String TRANSACTION_PROPERTY = "Transaction Property";
    /**
     * Key that appends a pair to transactionEvents.
     */
    @IgnoreProtoGen
    public static final String TRANSACTION_EVENT = "Transaction Event";

    /**
     * Key that appends a pair to dotnetProperty; callers must pass the exact singular text "Dotnet
     * Property", not the constant's name.
     */
    @IgnoreProtoGen
    public static final String DOTNET_PROPS = "Dotnet Property";
    @IgnoreProtoGen
    public static final String DOTNET_SET = "isProtoBuf";

    @IgnoreProtoGen
    public static final String EUM_REQUEST_GUID = "EUM Request GUID";



	//
    // static constants
    //
    @IgnoreProtoGen
    private static final NameValuePair[] EMPTY_NVPS = new NameValuePair[0];

    //
    // instance variables
    //
    @FieldPosition(2)
    private long id;
    /**
     * FieldPosition numbers on the instance fields run from 2 through 53 without gaps or repeats.
     * This array has no initializer, so it stays null until setUserComments is called.
     */
    @FieldPosition(3)
    private UserComment[] userComments;
    @FieldPosition(4)
    private boolean archived;
    /**
     * Filled from the snapshot's own GUID by the snapshot constructor.
     */
    @FieldPosition(5)
    private String requestGUID;
    @FieldPosition(6)
    private long businessTransactionId;
    /**
     * Not assigned by the snapshot constructor, so it stays 0 unless setApplicationId is called.
     */
    @FieldPosition(7)
    private long applicationId;
    @FieldPosition(8)
    private long applicationComponentId;
    @FieldPosition(9)
    private long applicationComponentNodeId;
    @FieldPosition(10)
    private boolean async;
    /**
     * Held as a String, not a number, so no numeric checks apply in validate.
     */
    @FieldPosition(11)
    private String threadID;
    @FieldPosition(12)
    private String threadName;
    /**
     * validate rejects any negative value here; the snapshot constructor copies the same start
     * time into this field and serverStartTime.
     */
    @FieldPosition(13)
    private long localStartTime;
    /**
     * Unlike localStartTime, validate puts no bound on this field.
     */
    @FieldPosition(14)
    private long serverStartTime;
    @FieldPosition(15)
    private boolean firstInChain;
    /**
     * Pipe-separated path text; the sample data uses "Component:1|Exit
     * Call:HTTP|To:2|Component:2".
     */
    @FieldPosition(16)
    private String callChain;
    @FieldPosition(17)
    private int localID;

    @FieldPosition(18)
    private boolean errorOccured;
    /**
     * The snapshot constructor always sets this to true; getFakeRequestData sets it only when
     * setData is true, together with snapshotData.
     */
    @FieldPosition(19)
    private boolean hasDeepDiveData;
    /**
     * Stored as an enum constant's name, not as the enum itself; validate throws while this is
     * null, and the no-argument constructor leaves it null.
     */
    @FieldPosition(20)
    private String userExperience;
    /**
     * validate accepts -1 as the only negative value here, so -1 passes while -2 throws.
     */
    @FieldPosition(21)
    private int timeTakenInMilliSecs;
    /**
     * validate rejects every negative value here, -1 included, unlike timeTakenInMilliSecs; the
     * snapshot constructor fills both fields from the same elapsed-time value.
     */
    @FieldPosition(22)
    private long cpuTimeTakenInMilliSecs;
    @FieldPosition(23)
    private String warningThreshold;
    @FieldPosition(24)
    private String criticalThreshold;
    /**
     * The snapshot constructor fills this from the snapshot's reason text.
     */
    @FieldPosition(25)
    private String summary;
    @FieldPosition(26)
    private String errorSummary;
    @FieldPosition(27)
    private String diagnosticSessionGUID;
    /**
     * The snapshot constructor fills this from the snapshot's policy text.
     */
    @FieldPosition(28)
    private String deepDivePolicy;
    /**
     * In the snapshot constructor the same flag decides userExperience: true yields the SLOW name,
     * false the NORMAL name.
     */
    @FieldPosition(29)
    private boolean delayedDeepDive;
    /**
     * Must be zero or more for validate to pass.
     */
    @FieldPosition(30)
    private int delayedDeepDiveOffSet;
    @FieldPosition(31)
    private TransactionSnapshotData snapshotData;
    /**
     * toString prints this field only when it is non-null, so a missing dump leaves no trace in
     * the text.
     */
    @FieldPosition(32)
    private String stallDump;
    
    @FieldPosition(33)
	private String snapshotExitSequence;
    
    /**
     * The snapshot constructor turns a null from the snapshot into an empty array, but the setter
     * can still store null; validate then iterates SnapshotExitCall.EMPTY instead.
     */
    @FieldPosition(34)
	private SnapshotExitCall[] snapshotExitCalls;
    
    @FieldPosition(35)
	private boolean exitCallsDataTruncated;
    
    @FieldPosition(36)
	private String exitCallsDataTruncationMessage;
    
    /**
     * Upper-case field name; its accessors are getURL and setURL.
     */
    @FieldPosition(37)
    private String URL;
    @FieldPosition(38)
    private String httpSessionID;
    @FieldPosition(39)
    private String securityID;

     //
    // additional data collected for the above categories is captured below
    //

    /**
     * Errors Ids.
     */
    @FieldPosition(40)
    private long errorIDs[] = new long[0];

    /**
     * Error details NVPs.
     */
    @FieldPosition(41)
    private NameValuePair[] errorDetails = EMPTY_NVPS;

    /**
     * Http parameters.
     */
    @FieldPosition(42)
    private NameValuePair[] httpParameters = EMPTY_NVPS;

    /**
     * Business data.
     */
    @FieldPosition(43)
    private NameValuePair[] businessData = EMPTY_NVPS;

    /**
     * HTTP cookies.
     */
    @FieldPosition(44)
    private NameValuePair[] cookies = EMPTY_NVPS;

    /**
     * HTTP request headers.
     */
    @FieldPosition(45)
    private NameValuePair[] httpHeaders = EMPTY_NVPS;

    /**
     * HTTP session keys.
     */
    @FieldPosition(46)
    private NameValuePair[] sessionKeys = EMPTY_NVPS;

    /**
     * HTTP response headers.
     */
    @FieldPosition(47)
    private NameValuePair[] responseHeaders = EMPTY_NVPS;

    /**
     * Log messages.
     */
    @FieldPosition(48)
    private NameValuePair[] logMessages = EMPTY_NVPS;

    /**
     * Transaction properties.
     */
    @FieldPosition(49)
    private NameValuePair[] transactionProperties = EMPTY_NVPS;
    
    /**
     * Transaction Events
     */
    @FieldPosition(50)
    private NameValuePair[] transactionEvents = EMPTY_NVPS;
    
    /**
     * Unresolved Calls In Call Chain
     */
    @FieldPosition(51)
    private boolean unresolvedCallInCallChain;

    /**
     * Dot net specific properties
     */

    @FieldPosition(52)
    private NameValuePair[] dotnetProperty = EMPTY_NVPS;

    /**
     * Has no initializer, unlike the name/value arrays above, so it is null until addStackTrace or
     * setStackTraces runs; addStackTrace treats null as empty.
     */
    @FieldPosition(53)
    private StackTrace[] stackTraces;

    /**
     * Leaves every field at its declared default: the name/value arrays start as the shared empty
     * array, errorIDs as a fresh empty array, and userComments, snapshotExitCalls, stackTraces and
     * userExperience as null, so validate fails until userExperience is set.
     */
    public RequestSegmentData()
    {
    }

    /**
     * Copies one snapshot field by field. Fields not assigned here (applicationId, async, thread
     * fields, thresholds, URL and the other HTTP data) keep their defaults.
     */
    public RequestSegmentData(TransactionSnapshot snapshot)
    {
        // Chains to the no-argument constructor; the field initializers run in any case, so
        // errorIDs and the name/value arrays are non-null before the copying begins.
        this();
        id = snapshot.getId();
        applicationComponentId = snapshot.getApplicationComponentId();
        applicationComponentNodeId = snapshot.getApplicationNodeId();
        businessTransactionId = snapshot.getBusinessTransactionId();
        callChain = snapshot.getCallChain();
        // Elapsed time, not a separate CPU figure, is copied here, so cpu time and
        // timeTakenInMilliSecs start out equal.
        cpuTimeTakenInMilliSecs = snapshot.getTimeTakenInMilliSecs();
        deepDivePolicy = snapshot.getPolicy();
        delayedDeepDive = snapshot.isDelayedSnapshot();
        delayedDeepDiveOffSet = snapshot.getOffsetFromStart();
        diagnosticSessionGUID = snapshot.getSessionGuid();
        // Always produces exactly one pair named "Error" holding whatever getErrorDetail returns,
        // replacing the shared empty default regardless of errorOccured.
        errorDetails = new NameValuePair[]{new NameValuePair("Error", snapshot.getErrorDetail())};
        errorOccured = snapshot.isErrorOccured();
        exitCallsDataTruncated = snapshot.isExitCallsDataTruncated();
        exitCallsDataTruncationMessage = snapshot.getExitCallsDataTruncationMessage();
        firstInChain = snapshot.isFirstInChain();
        localID = snapshot.getLocalID();
        localStartTime = snapshot.getStartTime();
        requestGUID = snapshot.getSnapshotGuid();
        // Same source as localStartTime, so both start times start out equal.
        serverStartTime = snapshot.getStartTime();
        snapshotData = snapshot.getData();
        snapshotExitCalls = snapshot.getSnapshotExitCalls();
        // Keeps exitCalls non-null for this construction path; the setter does not enforce the
        // same rule.
        if (snapshotExitCalls == null)
            snapshotExitCalls = new SnapshotExitCall[0];
        snapshotExitSequence = snapshot.getSnapshotExitSequence();
        summary = snapshot.getReason();
        timeTakenInMilliSecs = snapshot.getTimeTakenInMilliSecs();
        // The snapshot's array replaces the default; should it be null, countProps and setProperty
        // still cope because both treat a null array as empty.
        transactionProperties = snapshot.getTransactionProperties();
        // Picks the user experience from the delayed flag: a delayed snapshot is named SLOW, any
        // other NORMAL, which also satisfies the non-null check in validate.
        if (snapshot.isDelayedSnapshot())
            userExperience = EnumHelper.getNameForEnumConstant(RequestUserExperience.SLOW, RequestUserExperience.SLOW);
        else
            userExperience = EnumHelper.getNameForEnumConstant(RequestUserExperience.NORMAL, RequestUserExperience.NORMAL);
        // Set unconditionally here, even when snapshot.getData() returned null.
        hasDeepDiveData = true;
    }

    // *** METHODS *** //

    public boolean isArchived()
    {
        return archived;
    }

    public void setArchived(boolean archived)
    {
        this.archived = archived;
    }

    public UserComment[] getUserComments()
    {
        return userComments;
    }

    /**
     * Stores the caller's array reference itself, so later changes the caller makes to its
     * elements show through this object.
     */
    public void setUserComments(UserComment[] userComments)
    {
        this.userComments = userComments;
    }

    public String getRequestGUID()
    {
        return requestGUID;
    }

    public void setRequestGUID(String requestGUID)
    {
        this.requestGUID = requestGUID;
    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public long getBusinessTransactionId()
    {
        return businessTransactionId;
    }

    /**
     * Plain assignment; the parameter name differs from the field but has no effect.
     */
    public void setBusinessTransactionId(long businessTranactionId)
    {
        this.businessTransactionId = businessTranactionId;
    }
    
    public long getApplicationComponentId()
    {
        return applicationComponentId;
    }

    public void setApplicationComponentId(long applicationComponentId)
    {
        this.applicationComponentId = applicationComponentId;
    }

    public long getApplicationId()
    {
        return applicationId;
    }

    public void setApplicationId(long applicationId)
    {
        this.applicationId = applicationId;
    }

    public long getApplicationComponentNodeId()
    {
        return applicationComponentNodeId;
    }

    public void setApplicationComponentNodeId(long applicationComponentNodeId)
    {
        this.applicationComponentNodeId = applicationComponentNodeId;
    }

    public boolean isAsync()
    {
        return async;
    }

    public void setAsync(boolean async)
    {
        this.async = async;
    }

    public String getThreadID()
    {
        return threadID;
    }

    public void setThreadID(String threadID)
    {
        this.threadID = threadID;
    }

    public long getServerStartTime()
    {
        return serverStartTime;
    }

    public void setServerStartTime(long serverStartTime)
    {
        this.serverStartTime = serverStartTime;
    }

    public long getLocalStartTime()
    {
        return localStartTime;
    }

    public void setLocalStartTime(long localStartTime)
    {
        this.localStartTime = localStartTime;
    }

    public boolean isFirstInChain()
    {
        return firstInChain;
    }

    public void setFirstInChain(boolean firstInChain)
    {
        this.firstInChain = firstInChain;
    }

    public String getCallChain()
    {
        return callChain;
    }

    public void setCallChain(String callChain)
    {
        this.callChain = callChain;
    }

    public int getLocalID()
    {
        return localID;
    }

    public void setLocalID(int localID)
    {
        this.localID = localID;
    }

    public boolean isErrorOccured()
    {
        return errorOccured;
    }

    public void setErrorOccured(boolean errorOccured)
    {
        this.errorOccured = errorOccured;
    }

    public boolean isHasDeepDiveData()
    {
        return hasDeepDiveData;
    }

    public void setHasDeepDiveData(boolean hasDeepDiveData)
    {
        this.hasDeepDiveData = hasDeepDiveData;
    }

    public String getUserExperience()
    {
        return userExperience;
    }

    /**
     * validate throws on null, so callers must set a value before validating; the sample data uses
     * "SLOW".
     */
    public void setUserExperience(String userExperience)
    {
        this.userExperience = userExperience;
    }

    public int getTimeTakenInMilliSecs()
    {
        return timeTakenInMilliSecs;
    }

    /**
     * Any negative other than -1 makes validate throw.
     */
    public void setTimeTakenInMilliSecs(int timeTakenInMilliSecs)
    {
        this.timeTakenInMilliSecs = timeTakenInMilliSecs;
    }

    public String getWarningThreshold()
    {
        return warningThreshold;
    }

    public void setWarningThreshold(String warningThreshold)
    {
        this.warningThreshold = warningThreshold;
    }

    public String getCriticalThreshold()
    {
        return criticalThreshold;
    }

    public void setCriticalThreshold(String criticalThreshold)
    {
        this.criticalThreshold = criticalThreshold;
    }

    public String getSummary()
    {
        return summary;
    }

    public void setSummary(String summary)
    {
        this.summary = summary;
    }

    public String getErrorSummary()
    {
        return errorSummary;
    }

    public void setErrorSummary(String errorSummary)
    {
        this.errorSummary = errorSummary;
    }

    public String getDiagnosticSessionGUID()
    {
        return diagnosticSessionGUID;
    }

    public void setDiagnosticSessionGUID(String sessionGUID)
    {
        this.diagnosticSessionGUID = sessionGUID;
    }

    public String getDeepDivePolicy()
    {
        return deepDivePolicy;
    }

    public void setDeepDivePolicy(String deepDivePolicy)
    {
        this.deepDivePolicy = deepDivePolicy;
    }

    public boolean isDelayedDeepDive()
    {
        return delayedDeepDive;
    }

    public void setDelayedDeepDive(boolean delayedDeepDive)
    {
        this.delayedDeepDive = delayedDeepDive;
    }

    public int getDelayedDeepDiveOffSet()
    {
        return delayedDeepDiveOffSet;
    }

    /**
     * validate rejects negatives, so an offset of 0 is the lowest accepted.
     */
    public void setDelayedDeepDiveOffSet(int delayedDeepDiveOffSet)
    {
        this.delayedDeepDiveOffSet = delayedDeepDiveOffSet;
    }

    public TransactionSnapshotData getSnapshotData()
    {
        return snapshotData;
    }

    public void setSnapshotData(TransactionSnapshotData snapshotData)
    {
        this.snapshotData = snapshotData;
    }

    public String getStallDump()
    {
        return stallDump;
    }

    public void setStallDump(String stallDump)
    {
        this.stallDump = stallDump;
    }

    public NameValuePair[] getErrorDetails()
    {
        return errorDetails;
    }

    public void setErrorDetails(NameValuePair[] errorDetails)
    {
        this.errorDetails = errorDetails;
    }

    public String getSnapshotExitSequence() {
		return snapshotExitSequence;
	}

	public void setSnapshotExitSequence(String snapshotExitSequence) {
		this.snapshotExitSequence = snapshotExitSequence;
	}

		
	public SnapshotExitCall[] getSnapshotExitCalls()
	{
		return snapshotExitCalls;
	}
	
	/**
	 * Accepts null; validate and toString both tolerate a null array here.
	 */
	public void setSnapshotExitCalls(SnapshotExitCall[] snapshotExitCalls)
	{
		this.snapshotExitCalls = snapshotExitCalls;
	}

	public boolean isExitCallsDataTruncated() {
		return exitCallsDataTruncated;
	}

	public void setExitCallsDataTruncated(boolean exitCallsDataTruncated) {
		this.exitCallsDataTruncated = exitCallsDataTruncated;
	}

	public String getExitCallsDataTruncationMessage() {
		return exitCallsDataTruncationMessage;
	}

	public void setExitCallsDataTruncationMessage(
			String exitCallsDataTruncationMessage) {
		this.exitCallsDataTruncationMessage = exitCallsDataTruncationMessage;
	}


	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}

	public String getHttpSessionID() {
		return httpSessionID;
	}

	public void setHttpSessionID(String sessionID) {
		this.httpSessionID = sessionID;
	}

	public String getSecurityID() {
		return securityID;
	}

	public void setSecurityID(String securityID) {
		this.securityID = securityID;
	}

	public NameValuePair[] getHttpParameters()
    {
        return httpParameters;
    }

    public void setHttpParameters(NameValuePair[] httpParameters)
    {
        this.httpParameters = httpParameters;
    }

    public NameValuePair[] getBusinessData()
    {
        return businessData;
    }

    public void setBusinessData(NameValuePair[] businessData)
    {
        this.businessData = businessData;
    }

    public NameValuePair[] getCookies()
    {
        return cookies;
    }

    public void setCookies(NameValuePair[] cookies)
    {
        this.cookies = cookies;
    }

    public NameValuePair[] getHttpHeaders()
    {
        return httpHeaders;
    }

    public void setHttpHeaders(NameValuePair[] httpHeaders)
    {
        this.httpHeaders = httpHeaders;
    }

    public NameValuePair[] getSessionKeys()
    {
        return sessionKeys;
    }

    public void setSessionKeys(NameValuePair[] sessionKeys)
    {
        this.sessionKeys = sessionKeys;
    }

    public NameValuePair[] getResponseHeaders()
    {
        return responseHeaders;
    }

    public void setResponseHeaders(NameValuePair[] responseHeaders)
    {
        this.responseHeaders = responseHeaders;
    }

    public NameValuePair[] getLogMessages()
    {
        return logMessages;
    }

    public void setLogMessages(NameValuePair[] logMessages)
    {
        this.logMessages = logMessages;
    }

    public NameValuePair[] getTransactionProperties()
    {
        return transactionProperties;
    }

    public void setTransactionProperties(NameValuePair[] transactionProperties)
    {
        this.transactionProperties = transactionProperties;
    }
    public NameValuePair[] getTransactionEvents() {
		return transactionEvents;
	}

	public void setTransactionEvents(NameValuePair[] transactionEvents) {
		this.transactionEvents = transactionEvents;
	}

    public long getCpuTimeTakenInMilliSecs()
    {
        return cpuTimeTakenInMilliSecs;
    }

    public void setCpuTimeTakenInMilliSecs(long cpuTimeTakenInMilliSecs)
    {
        this.cpuTimeTakenInMilliSecs = cpuTimeTakenInMilliSecs;
    }

    public long[] getErrorIDs()
    {
        return errorIDs;
    }

    /**
     * Accepts null; the ERROR_IDS branch of setProperty starts from an empty array in that case
     * and toString prints "null".
     */
    public void setErrorIDs(long[] errorIDs)
    {
        this.errorIDs = errorIDs;
    }

    /**
     * Check bounds on values for this instance so the requestor
     * can see the input exception (i.e. -1s, very long strings...)
     */
    public void validate()
    {
        // The -1 exemption lets an unknown duration through while any other negative is rejected;
        // each message embeds the full toString output of this object.
        if ((timeTakenInMilliSecs < 0) && (timeTakenInMilliSecs != -1))
            throw new IllegalArgumentException("Negative value for 'timeTakenInMillis' for Request Data: " + this);

        // Only the local start time is bounded; serverStartTime is not checked.
        if (localStartTime < 0)
            throw new IllegalArgumentException("Negative value for 'localstarttime' for Reqest Data: " + this);

        // Offset must be zero or more; for example, the sample data's 5 passes.
        if (delayedDeepDiveOffSet < 0)
            throw new IllegalArgumentException("Negative value for 'DelayedDeepDiveOffset' for Request Data: " + this);

        // No -1 exemption here, so -1 fails even though it would pass for timeTakenInMilliSecs.
        if (cpuTimeTakenInMilliSecs < 0)
            throw new IllegalArgumentException("Negative value for 'CpuTimeTakenInMilliSecs' for Request Data: " + this);

        // Unlike the other checks, this message does not include the object's text.
        if (userExperience == null)
            throw new IllegalArgumentException("User experience is not set");

        // TODO Validate business transaction exists

        for (SnapshotExitCall exitcall : (snapshotExitCalls == null) ? SnapshotExitCall.EMPTY : snapshotExitCalls){
        	// Each exit call gets the same -1 rule as the segment's own time; for example, 324 and
        	// 424 pass, -5 throws.
        	final int timetaken = exitcall.getTimeTakenInMillis();
            if ((timetaken < 0) && (timetaken != -1))
                throw new IllegalArgumentException("Negative value for 'timeTakenInMillis' for Snapshot exit call: " + this);
            // An error count of 0 or more is accepted; any negative count fails the whole segment.
            if( exitcall.getErrorCount()<0)
                throw new IllegalArgumentException("Negative value for 'ErrorCount' for Snapshot exit call: " + this);
        }
    }

    /**
     * Allows perf stats collection.
     *
     * @return the number of properties contained in this instance.
     */
    public int countProps()
    {
        // Sums only the eleven name/value arrays; errorIDs, stackTraces, userComments and exit
        // calls are not counted. For the sample data this gives 2 transaction properties + 1 error
        // detail + 0 for the other nine = 3.
        int count = 0;
        // Each array is checked for null separately because setters and the snapshot constructor
        // can leave any of them null.
        if (errorDetails != null)
            count += errorDetails.length;
        if (httpParameters != null)
            count += httpParameters.length;
        if (businessData != null)
            count += businessData.length;
        if (cookies != null)
            count += cookies.length;
        if (httpHeaders != null)
            count += httpHeaders.length;
        if (sessionKeys != null)
            count += sessionKeys.length;
        if (responseHeaders != null)
            count += responseHeaders.length;
        if (logMessages != null)
            count += logMessages.length;
        if (transactionProperties != null)
            count += transactionProperties.length;
        if (transactionEvents != null)
            count += transactionEvents.length;
        if (dotnetProperty != null)
            count += dotnetProperty.length;
        return count;
    }

    /**
     * Builds a sample instance filled with fixed values.
     */
    public static RequestSegmentData getFakeRequestData(long nodeId, long btId, long startTime, boolean setData, boolean setExitCalls)
    {
        // One variable is reused for every pair; each assignment creates a new NameValuePair, so
        // array slots never share an element.
        NameValuePair property;

    	// This same array becomes both the segment's transactionProperties and the first exit
    	// call's properties, so the two share one reference.
    	final NameValuePair[] props = new NameValuePair[2];
        property = new NameValuePair();
        property.setName("key1");
        property.setValue("value1");
        props[0] = property;
        property = new NameValuePair();
        property.setName("key2");
        property.setValue("value2");
        props[1] = property;

        // A single error pair that replaces the default empty errorDetails.
        NameValuePair[] errorProps = new NameValuePair[1];
        property = new NameValuePair();
        property.setName("Java Exception");
        property.setValue("java.io.IOException  - error opening file");
        errorProps[0] = property;
        RequestSegmentData snap = new RequestSegmentData();
        snap.setId(1);
        snap.setApplicationComponentNodeId(nodeId);
        snap.setBusinessTransactionId(btId);
        // A fixed 32-character value, the same for every sample instance.
        String guid = "abcdeabcdeabcdeabcdeabcdeabcdezz";
        snap.setRequestGUID(guid);
        snap.setServerStartTime(startTime);
        snap.setFirstInChain(true);
        snap.setCallChain("Component:1|Exit Call:HTTP|To:2|Component:2");
        snap.setErrorOccured(true);
        snap.setTransactionProperties(props);
        snap.setErrorDetails(errorProps);
        // Five ids in the order given; toString renders them as "10, 20, 30, 40, 50".
        snap.setErrorIDs(new long[]{10, 20, 30, 40, 50});
        // Setting a non-null user experience lets the sample pass validate; all its timing values
        // are non-negative as well.
        snap.setUserExperience("SLOW");
        snap.setSummary("this is a very long explanation of why this snapshot was created by your friendly neighborhood agent");
        snap.setDeepDivePolicy("SLA Violation triggered");
        snap.setExitCallsDataTruncated(true);
        snap.setExitCallsDataTruncationMessage("exit call data truncated message is now working");
        snap.setDelayedDeepDive(true);
        snap.setDelayedDeepDiveOffSet(5);
        // 3333 ms total against 2222 ms CPU; both satisfy the bounds in validate.
        snap.setTimeTakenInMilliSecs(3333);
        snap.setCpuTimeTakenInMilliSecs(2222);
        snap.setCriticalThreshold("critThresh");
        snap.setWarningThreshold("warnThresh");
        snap.setErrorSummary("errorSum");
        snap.setLocalID(324);
        snap.setLocalStartTime(23523523);
        snap.setSecurityID("234234");
        snap.setHttpSessionID("3252323");
        snap.setStallDump("stall dump");
        snap.setThreadID("23423222");
        snap.setURL("http://url.com/foo");
        snap.setSnapshotExitSequence("exit seq");
        // When setExitCalls is false, snapshotExitCalls stays null, which validate treats as an
        // empty list.
        if (setExitCalls)
        {
        	// Two calls, one JDBC and one HTTP, each with error count 1 and a positive time so
        	// they pass the per-call checks.
        	SnapshotExitCall exitCalls[] = new SnapshotExitCall[2];
        	SnapshotExitCall exitCall = new SnapshotExitCall();
        	exitCall.setDetailString("exit call details1");
        	exitCall.setErrorCount(1);
        	exitCall.setErrorDetails("these error details are bad1");
        	exitCall.setProperties(props);
        	exitCall.setTimeTakenInMillis(324);
        	exitCall.setToComponentId("32");
        	exitCall.setType(TransactionExitPointType.JDBC);
        	// The exit point name is derived from the same enum constant passed to setType,
        	// keeping the two consistent.
        	exitCall.setExitPointName(EnumHelper.getNameForEnumConstant(TransactionExitPointType.JDBC,TransactionExitPointType.JDBC));
        	exitCalls[0] = exitCall;

        	// A fresh SnapshotExitCall is created rather than reusing the first, so both array
        	// slots hold distinct objects.
        	exitCall = new SnapshotExitCall();
        	exitCall.setDetailString("exit call details2");
        	exitCall.setErrorCount(1);
        	exitCall.setErrorDetails("these error details are bad2");
        	// Unlike the first call, this one gets its own pair array with equal contents instead
        	// of sharing props.
        	NameValuePair[] exitprops = new NameValuePair[2];
            property = new NameValuePair();
            property.setName("key1");
            property.setValue("value1");
            exitprops[0] = property;
            property = new NameValuePair();
            property.setName("key2");
            property.setValue("value2");
            exitprops[1] = property;
        	exitCall.setProperties(exitprops);
        	exitCall.setTimeTakenInMillis(424);
        	exitCall.setToComponentId("42");
        	exitCall.setType(TransactionExitPointType.HTTP);
        	exitCall.setExitPointName(EnumHelper.getNameForEnumConstant(TransactionExitPointType.HTTP,TransactionExitPointType.HTTP));

        	exitCalls[1] = exitCall;

        	snap.setSnapshotExitCalls(exitCalls);
        }

        // Only with setData does the sample carry a call graph; otherwise hasDeepDiveData stays
        // false and snapshotData stays null.
        if (setData)
        {
            snap.setHasDeepDiveData(true);
            snap.setSnapshotData(getFakeSnapshotData());
        }

        return snap;
    }

    /**
     * Builds a call graph of eight elements, all in class com.foo with methods m1 through m8; the
     * variable names suggest deeper nesting than the links set at the end actually create.
     */
    private static TransactionSnapshotData getFakeSnapshotData()
    {
        TransactionSnapshotData data = new TransactionSnapshotData();

        CallGraph graph = new CallGraph();

        CallElement root = new CallElement();
        CallElement root_child = new CallElement();
        CallElement root_child_child = new CallElement();
        CallElement root_child_child_child_1 = new CallElement();

        CallElement root_child_child_db_1 = new CallElement();
        CallElement root_child_child_db_2 = new CallElement();
        CallElement root_child_child_db_3 = new CallElement();
        CallElement root_child_child_db_4 = new CallElement();

        // The root is a POJO call of 500 ms; its direct children take 400, 400, 100 and 100 ms.
        root.setName("com.foo:m1");
        root.setType(CallType.POJO);
        root.setTimeSpentInMilliSec(500);
        root.setClassName("com.foo");
        root.setMethodName("m1");

        root_child.setName("com.foo:m2");
        // Given the INITIAL_CONTEXT type and linked later to one child, m5.
        root_child.setType(CallType.INITIAL_CONTEXT);
        root_child.setTimeSpentInMilliSec(400);
        root_child.setClassName("com.foo");
        root_child.setMethodName("m2");

        root_child_child.setName("com.foo:m3");
        // An EJB call of 400 ms, linked later to two children, m6 and m7.
        root_child_child.setType(CallType.EJB);
        root_child_child.setTimeSpentInMilliSec(400);
        root_child_child.setClassName("com.foo");
        root_child_child.setMethodName("m3");



        root_child_child_child_1.setName("com.foo:m4");
        // Despite its name this element is linked as a direct child of root, not of
        // root_child_child.
        root_child_child_child_1.setType(CallType.DB_CONNECTION);
        root_child_child_child_1.setTimeSpentInMilliSec(100);
        root_child_child_child_1.setClassName("com.foo");
        root_child_child_child_1.setMethodName("m4");




        root_child_child_db_1.setName("com.foo:m5");
        root_child_child_db_1.setType(CallType.DB_CONNECTION);
        root_child_child_db_1.setTimeSpentInMilliSec(100);
        root_child_child_db_1.setClassName("com.foo");
        root_child_child_db_1.setMethodName("m5");

        root_child_child_db_2.setName("com.foo:m6");
        root_child_child_db_2.setType(CallType.DB_CONNECTION);
        root_child_child_db_2.setTimeSpentInMilliSec(100);
        root_child_child_db_2.setClassName("com.foo");
        root_child_child_db_2.setMethodName("m6");

        root_child_child_db_3.setName("com.foo:m7");
        root_child_child_db_3.setType(CallType.DB_CONNECTION);
        root_child_child_db_3.setTimeSpentInMilliSec(100);
        root_child_child_db_3.setClassName("com.foo");
        root_child_child_db_3.setMethodName("m7");

        root_child_child_db_4.setName("com.foo:m8");
        root_child_child_db_4.setType(CallType.DB_CONNECTION);
        root_child_child_db_4.setTimeSpentInMilliSec(100);
        root_child_child_db_4.setClassName("com.foo");
        root_child_child_db_4.setMethodName("m8");


        // Links the tree: root gets four direct children (m2, m3, m4, m8), m2 gets m5, and m3 gets
        // m6 and m7; m4 to m8 have no children of their own.
        root.setChildren(new CallElement[]{root_child, root_child_child, root_child_child_child_1, root_child_child_db_4});
        root_child.setChildren(new CallElement[]{root_child_child_db_1});
        root_child_child.setChildren(new CallElement[]{root_child_child_db_2, root_child_child_db_3});


        // The graph only reaches elements through this root, so any element not linked into the
        // tree above would be lost.
        graph.setRoot(root);

        data.setCallGraph(graph);
        return data;
    }

	public boolean isUnresolvedCallInCallChain() {
		return unresolvedCallInCallChain;
	}

	public void setUnresolvedCallInCallChain(boolean unresolvedCallInCallChain) {
		this.unresolvedCallInCallChain = unresolvedCallInCallChain;
	}

	public String getThreadName()
    {
        return threadName;
    }

    public void setThreadName(String threadName)
    {
        this.threadName = threadName;
    }

    public NameValuePair[] getDotnetProperty()
    {
        return dotnetProperty;
    }

    public void setDotnetProperty(NameValuePair[] dotnetProperty)
    {
        this.dotnetProperty = dotnetProperty;
    }

    /**
     * Appends one entry to the category named by type. A null type is silently ignored, while any
     * text matching none of the keys throws IllegalArgumentException. name and value feed the
     * name/value categories; numProp feeds ERROR_IDS and STACK_TRACES. Each call builds a new
     * array one longer and installs it through the matching setter, so n appends to one category
     * copy 0+1+...+(n-1) elements in all.
     */
    public void setProperty(String type, String name, String value, long numProp, String strProp)
    {
        // Returning early here means a null type neither appends nor throws.
        if (type == null)
            return;

        // The chain is tested in order and the first exact match wins; the keys are all distinct,
        // so at most one branch runs.
        if (type.equals(ERROR_DETAIL))
            setErrorDetails(setProperty(getErrorDetails(), name, value));

        else if (type.equals(ERROR_IDS))
        {
            // Starts from an empty array when errorIDs was set to null, so the first append yields
            // a one-element array.
            long currentErrorIDs[] = getErrorIDs();
            if (currentErrorIDs == null)
                currentErrorIDs = new long[0];
            // For example, {10, 20} grows to a length-3 array and numProp 30 lands in the last
            // slot, giving {10, 20, 30}.
            final long[] newErrorIDs = new long[currentErrorIDs.length + 1];
            int i = 0;
            for (; i < currentErrorIDs.length; i++)
                newErrorIDs[i] = currentErrorIDs[i];
            // After the copy loop i equals the old length, which is exactly the new array's last
            // index.
            newErrorIDs[i] = numProp;
            setErrorIDs(newErrorIDs);
        }
        else if (type.equals(HTTP_PARAMETER))
            setHttpParameters(setProperty(getHttpParameters(), name, value));

        else if (type.equals(BUSINESS_DATA))
            setBusinessData(setProperty(getBusinessData(), name, value));

        else if (type.equals(COOKIE))
            setCookies(setProperty(getCookies(), name, value));

        else if (type.equals(HTTP_HEADER))
            setHttpHeaders(setProperty(getHttpHeaders(), name, value));

        else if (type.equals(SESSION_KEY))
            setSessionKeys(setProperty(getSessionKeys(), name, value));

        else if (type.equals(RESPONSE_HEADER))
            setResponseHeaders(setProperty(getResponseHeaders(), name, value));

        else if (type.equals(LOG_MESSAGE))
            setLogMessages(setProperty(getLogMessages(), name, value));

        else if (type.equals(TRANSACTION_PROPERTY))
            setTransactionProperties(setProperty(getTransactionProperties(), name, value));
        
        else if (type.equals(TRANSACTION_EVENT))
            setTransactionEvents(setProperty(getTransactionEvents(), name, value));

        else if (type.equals(DOTNET_PROPS))
            setDotnetProperty(setProperty(getDotnetProperty(), name, value));

        else if (type.equals(STACK_TRACES))
        {
            // Only numProp and value are read: numProp becomes the diagnostic data id, which
            // toString later prints for each trace.
            StackTrace stackTrace = new StackTrace();
            stackTrace.setApplicationDiagnosticDataId(numProp);
            stackTrace.setExceptionMessage(value);
            addStackTrace(stackTrace);
        }

        else
            throw new IllegalArgumentException("Illegal property type for Request Object: " + type);
    }

    /**
     * Appends through a copy one slot longer, mirroring the ERROR_IDS branch; the existing array
     * is never written to.
     */
    private void addStackTrace(StackTrace stackTrace)
    {
        StackTrace[] currentTraces = getStackTraces();
        // A null array is treated as empty so the first trace produces a one-element array.
        if (currentTraces == null)
        {
            currentTraces = new StackTrace[0];
        }

        StackTrace[] newTraces = new StackTrace[currentTraces.length + 1];
        int i = 0;
        for (; i < currentTraces.length; i++)
        {
            newTraces[i] = currentTraces[i];
        }

        // i equals the old length after the loop, so the new trace goes in the final slot.
        newTraces[i] = stackTrace;
        this.setStackTraces(newTraces);
    }

    /**
     * Returns a new array with one extra pair at the end and never writes into the one passed in,
     * which keeps the shared empty default array untouched. Duplicate names are kept: appending
     * ("a","2") to [("a","1")] gives [("a","1"), ("a","2")].
     */
    private NameValuePair[] setProperty(NameValuePair[] pair, String name, String value)
    {
        // A null input behaves like an empty one, so the result then holds just the new pair.
        if (pair == null)
            pair = new NameValuePair[0];
        final NameValuePair[] newPair = new NameValuePair[pair.length + 1];
        int i = 0;
        for (; i < pair.length; i++)
            newPair[i] = pair[i];
        // i equals pair.length here, the last index of newPair.
        newPair[i] = new NameValuePair(name, value);
        return newPair;
    }

    public StackTrace[] getStackTraces()
    {
        return stackTraces;
    }

    public void setStackTraces(StackTrace[] stacktraces)
    {
        this.stackTraces = stacktraces;
    }

    /**
     * Builds a multi-line dump of every field; each break is emitted before a ", " separator, so
     * continuation lines begin with a comma. validate embeds this text in its exception messages.
     */
    @Override
    public String toString()
    {
        StringBuilder s = new StringBuilder();
        s.append("RequestSegmentData").append("{");
        s.append("id=").append(id);
        // Arrays of objects are rendered through CollectionHelper.arrayToString rather than by
        // appending the array reference.
        s.append(", userComments=").append(CollectionHelper.arrayToString(userComments));
        s.append(", archived=").append(archived);
        s.append(", requestGUID='").append(requestGUID).append('\'');
        s.append(", businessTransactionId=").append(businessTransactionId);
        s.append(", applicationId=").append(applicationId);
        s.append(", applicationComponentId=").append(applicationComponentId);
        s.append(", applicationComponentNodeId=").append(applicationComponentNodeId);
        s.append("\n");
        s.append(", async=").append(async);
        s.append(", threadID='").append(threadID).append('\'');
        s.append(", threadName='").append(threadName).append('\'');
        s.append(", localStartTime=").append(localStartTime);
        s.append(", serverStartTime=").append(serverStartTime);
        s.append(", firstInChain=").append(firstInChain);
        s.append(", callChain='").append(callChain).append('\'');
        s.append(", localID=").append(localID);
        s.append("\n");
        s.append(", errorOccured=").append(errorOccured);
        s.append(", hasDeepDiveData=").append(hasDeepDiveData);
        s.append(", userExperience='").append(userExperience).append('\'');
        s.append(", timeTakenInMilliSecs=").append(timeTakenInMilliSecs);
        s.append(", cpuTimeTakenInMilliSecs=").append(cpuTimeTakenInMilliSecs);
        s.append(", warningThreshold='").append(warningThreshold).append('\'');
        s.append(", criticalThreshold='").append(criticalThreshold).append('\'');
        s.append("\n");
        s.append(", summary='").append(summary).append('\'');
        s.append(", errorSummary='").append(errorSummary).append('\'');
        s.append(", diagnosticSessionGUID='").append(diagnosticSessionGUID).append('\'');
        s.append(", deepDivePolicy='").append(deepDivePolicy).append('\'');
        s.append(", delayedDeepDive=").append(delayedDeepDive);
        s.append(", delayedDeepDiveOffSet=").append(delayedDeepDiveOffSet);
        s.append(", snapshotData=").append(snapshotData);
        s.append("\n");
        // The stall dump and its trailing line break appear only when a dump is present.
        if (stallDump != null)
        {
            s.append(", stallDump='").append(stallDump).append('\'');
            s.append("\n");
        }

        s.append(", snapshotExitSequence='").append(snapshotExitSequence).append('\'');
        s.append(", snapshotExitCalls=").append(CollectionHelper.arrayToString(snapshotExitCalls));
        s.append(", exitCallsDataTruncated=").append(exitCallsDataTruncated);
        s.append(", exitCallsDataTruncationMessage='").append(exitCallsDataTruncationMessage).append('\'');
        s.append(", URL='").append(URL).append('\'');
        s.append(", httpSessionID='").append(httpSessionID).append('\'');
        s.append(", securityID='").append(securityID).append('\'');
        // Prints "null" for a null array and nothing for an empty one, so an empty array shows as
        // "errorIDs=" followed by the line break.
        s.append(", errorIDs=").append((errorIDs == null)?"null":"");
        // The null test sits in the loop condition so a null array skips the loop; the separator
        // goes before every id but the first, e.g. {10, 20, 30} prints "10, 20, 30".
        for(int i=0; (errorIDs!=null && i<errorIDs.length); i++)
            s.append((i==0)?"":", ").append(errorIDs[i]);
        s.append("\n");
        // Same layout as errorIDs, but each trace is shown only by its diagnostic data id, not its
        // message.
        s.append(", stackTraces=").append((stackTraces == null)?"null":"");
        for(int i=0; (stackTraces!=null && i<stackTraces.length); i++)
            s.append((i==0)?"":", ").append(stackTraces[i].getApplicationDiagnosticDataId());
        s.append("\n");
        s.append(", errorDetails=").append(CollectionHelper.arrayToString(errorDetails));
        s.append(", httpParameters=").append(CollectionHelper.arrayToString(httpParameters));
        s.append(", businessData=").append(CollectionHelper.arrayToString(businessData));
        s.append(", cookies=").append(CollectionHelper.arrayToString(cookies));
        s.append(", httpHeaders=").append(CollectionHelper.arrayToString(httpHeaders));
        s.append(", sessionKeys=").append(CollectionHelper.arrayToString(sessionKeys));
        s.append(", responseHeaders=").append(CollectionHelper.arrayToString(responseHeaders));
        s.append(", logMessages=").append(CollectionHelper.arrayToString(logMessages));
        s.append(", transactionProperties=").append(CollectionHelper.arrayToString(transactionProperties));
        s.append(", transactionEvents=").append(CollectionHelper.arrayToString(transactionEvents));
        // The label here is "dotnetproperties", which differs from the field name dotnetProperty.
        s.append(", dotnetproperties=").append(CollectionHelper.arrayToString(dotnetProperty));
        s.append(", unresolvedCallInCallChain=").append(unresolvedCallInCallChain);
        s.append("}");
        return s.toString();
    }
}
