/*
 * Collects the criteria for a request segment data query: id arrays for applications, components,
 * nodes, business transactions and errors, a time range, a row limit, request id bounds, several
 * flags, and string filters such as session, user and URL. Two methods decide whether results may
 * be cached: hasNonCacheableItems inspects the fields alone, while isCacheable also measures the
 * range start against a latest request time the caller passes in. hasProps reports whether error
 * ids or a data collector filter are set. Every array check treats null and empty alike, and
 * toString writes each field on its own line.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.TimeRange;
import com.fenvetra.ee.controller.api.dto.TimeRangeSpecifier;

public class RequestSegmentDataFilter {

    /**
     * When true, isCacheable returns false and hasNonCacheableItems returns true.
     */
    private boolean archived;
    private String[] deepDivePolicy;
    private long[] applicationIds;
    private long[] applicationComponentIds;
    private long[] applicationComponentNodeIds;
    private long[] businessTransactionIds;
    private String[] userExperience;
    private int maxRows;
    /**
     * isCacheable returns false when this is null and otherwise reads the start of its time range.
     */
    private TimeRangeSpecifier rangeSpecifier;
    /**
     * A non-empty guids array blocks caching in both isCacheable and hasNonCacheableItems.
     */
    private String[] guids;
    private boolean firstInChain;
    private boolean needProps;
    private boolean needExitCalls;
    /**
     * Any value above zero makes hasNonCacheableItems return true; zero or a negative value counts
     * as no execution time filter.
     */
    private long executionTimeInMilis;
    /**
     * sessionId, userPrincipalId and url each mark the filter non-cacheable whenever they are
     * non-null, even if empty.
     */
    private String sessionId;
    private String userPrincipalId;
    private String url;
    /**
     * A non-null collector filter makes both hasProps and hasNonCacheableItems return true.
     */
    private RSDDataCollectorFilter dataCollectorFilter;
    /**
     * A non-empty array makes both hasProps and hasNonCacheableItems return true; null and an
     * empty array are treated the same.
     */
    private long[] errorIDs;

    private long startingRequestId;
    private long endRequestId;
    private boolean errorOccured;
    /**
     * Checked by hasNonCacheableItems but not by isCacheable.
     */
    private boolean diagnosticSnapshot;
    private boolean badRequest;
    private String[] diagnosticSessionGuid;//Diagnostic session GUID
    
    public long getStartingRequestId() {
        return startingRequestId;
    }

    public void setStartingRequestId(long startingRequestId) {
        this.startingRequestId = startingRequestId;
    }

    public long getEndRequestId() {
        return endRequestId;
    }

    public void setEndRequestId(long endRequestId) {
        this.endRequestId = endRequestId;
    }

    public long[] getApplicationIds() {
        return applicationIds;
    }

    public void setApplicationIds(long[] applicationIds) {
        this.applicationIds = applicationIds;
    }

    public long[] getApplicationComponentIds() {
        return applicationComponentIds;
    }

    public void setApplicationComponentIds(long[] applicationComponentIds) {
        this.applicationComponentIds = applicationComponentIds;
    }

    public long[] getApplicationComponentNodeIds() {
        return applicationComponentNodeIds;
    }

    public void setApplicationComponentNodeIds(long[] applicationComponentNodeIds) {
        this.applicationComponentNodeIds = applicationComponentNodeIds;
    }

    public long[] getBusinessTransactionIds() {
        return businessTransactionIds;
    }

    public void setBusinessTransactionIds(long[] businessTransactionIds) {
        this.businessTransactionIds = businessTransactionIds;
    }

    public long[] getErrorIDs() {
        return errorIDs;
    }

    public void setErrorIDs(long[] errorIDs) {
        this.errorIDs = errorIDs;
    }

    public long getExecutionTimeInMilis() {
        return executionTimeInMilis;
    }

    public void setExecutionTimeInMilis(long executionTimeInMilis) {
        this.executionTimeInMilis = executionTimeInMilis;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserPrincipalId() {
        return userPrincipalId;
    }

    public void setUserPrincipalId(String userPrincipalId) {
        this.userPrincipalId = userPrincipalId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isErrorOccured() {
        return errorOccured;
    }

    public void setErrorOccured(boolean errorOccured) {
        this.errorOccured = errorOccured;
    }

    /**
     * True when errorIDs has at least one entry or a data collector filter is set; the needProps
     * flag is not read. For example, an empty errorIDs array with no collector filter gives false.
     */
    public boolean hasProps() {
        boolean result = false;
        if ((getErrorIDs() != null && getErrorIDs().length > 0)) {
            result = true;
        }
        if (getDataCollectorFilter() != null) {
            result = true;
        }
        return result;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public boolean isNeedProps() {
        return needProps;
    }

    public void setNeedProps(boolean needProps) {
        this.needProps = needProps;
    }

    public boolean isNeedExitCalls() {
        return needExitCalls;
    }

    public void setNeedExitCalls(boolean needExitCalls) {
        this.needExitCalls = needExitCalls;
    }

    public String[] getUserExperience() {
        return userExperience;
    }

    public void setUserExperience(String[] userExperience) {
        this.userExperience = userExperience;
    }

    public boolean isFirstInChain() {
        return firstInChain;
    }

    public void setFirstInChain(boolean firstInChain) {
        this.firstInChain = firstInChain;
    }

    public int getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }

    public TimeRangeSpecifier getRangeSpecifier() {
        return rangeSpecifier;
    }

    public void setRangeSpecifier(TimeRangeSpecifier rangeSpecifier) {
        this.rangeSpecifier = rangeSpecifier;
    }

    public String[] getGuids() {
        return guids;
    }

    /**
     * Called with no arguments, this stores an empty array, which the caching checks treat the
     * same as null.
     */
    public void setGuids(String... guids) {
        this.guids = guids;
    }

    /**
     * All times are compared in whole minutes, so latestRequestTime must be in the same minute
     * unit as the range start computed below. Guids, the archived flag and a missing range each
     * make the result false before any time arithmetic is done.
     */
    public boolean isCacheable(int latestRequestTime, int hoursInCache) {
        if (getGuids() != null && getGuids().length > 0) {
            // RSD filter has one or more guids defined. Do not attempt to save this
            return false;
        }

        if (isArchived()) {
            // Archived requests are not cached
            return false;
        }

        if (getRangeSpecifier() == null) {
            return false;
        }

        TimeRange range = getRangeSpecifier().getTimeRange();
        // Dividing the getTime() value by 60000 turns milliseconds into whole minutes, dropping
        // any leftover seconds.
        int startTime = (int) (range.getStartTime().getTime() / 60000L);

        // hoursInCache * 60 turns the window into minutes. Example: range start at minute 1000 and
        // latestRequestTime 1200 gives a gap of 200; with hoursInCache 3 the window is 180 and the
        // result is false, with hoursInCache 4 it is 240 and the result is true. A gap exactly
        // equal to the window still counts as cacheable.
        if ((latestRequestTime - startTime) > (hoursInCache * 60)) {
            // RSD filter has time range older than hoursInCache hours from most recent request time.
            return false;
        }
        return true;
    }

    /**
     * Has non cacheable items. A quick way to check whether we have any non cacheable items this filter is looking at. This doesn't do any complex checks like latest request time.
     * 
     * @return true, if successful
     */
    public boolean hasNonCacheableItems() {
        // The checks run in sequence and return at the first match, so any single condition is
        // enough. rangeSpecifier and the latest request time are never looked at here, so a false
        // result does not mean isCacheable will return true.
        if (getGuids() != null && getGuids().length > 0) {
            // RSD filter has one or more guids defined. Do not attempt to save this
            return true;
        }

        if (isDiagnosticSnapshot()) {
            // Diagnostic snapshot requests are not cacheable
            return true;
        }

        if (isArchived()) {
            // Archived requests are not cached
            return true;
        }

        if (getExecutionTimeInMilis() > 0) {
            return true;
        }

        if (getSessionId() != null) {
            return true;
        }

        if (getUserPrincipalId() != null) {
            return true;
        }

        if (getUrl() != null) {
            return true;
        }

        long[] errorIds = getErrorIDs();
        if (errorIds != null && errorIds.length > 0) {
            return true;
        }

        if (getDataCollectorFilter() != null) {
            return true;
        }

        return false;
    }

    public boolean isDiagnosticSnapshot() {
        return diagnosticSnapshot;
    }

    public void setDiagnosticSnapshot(boolean diagnosticSnapshot) {
        this.diagnosticSnapshot = diagnosticSnapshot;
    }

    public boolean isBadRequest() {
        return badRequest;
    }

    public void setBadRequest(boolean badRequest) {

        this.badRequest = badRequest;
    }

    public String[] getDiagnosticSessionGuid() {
        return diagnosticSessionGuid;
    }

    public void setDiagnosticSessionGuid(String[] diagnosticSessionGuid) {
        this.diagnosticSessionGuid = diagnosticSessionGuid;
    }

    public String[] getDeepDivePolicy() {
        return deepDivePolicy;
    }

    public void setDeepDivePolicy(String[] deepDivePolicy) {
        this.deepDivePolicy = deepDivePolicy;
    }

    
    public RSDDataCollectorFilter getDataCollectorFilter() {
    	return this.dataCollectorFilter;
    }

    
    public void setDataCollectorFilter(RSDDataCollectorFilter dataCollectorFilter) {
    	this.dataCollectorFilter = dataCollectorFilter;
    }

    @Override
    public String toString() {
        // Each field is printed on its own line with a two-space indent. Scalar fields print as
        // "name = value", while array fields print the label followed by each element after a tab;
        // a null array prints "null" directly after the "=", without a space.
        StringBuffer result = new StringBuffer();
        result.append("RequestSegmentDataFilter:").append("\n");

        {
            result.append("  archived = ").append(archived).append("\n");
        }
        {
            result.append("  deepDivePolicy =");
            // An empty array prints only the label and a newline, which reads differently from
            // "null".
            if (deepDivePolicy != null) {
                for (String ddp : deepDivePolicy) {
                    result.append("\t").append(ddp);
                }
                result.append("\n");
            } else
                result.append("null").append("\n");
        }
        {
            result.append("  applicationIds =");
            if (applicationIds != null) {
                for (long id : applicationIds) {
                    result.append("\t").append(id);
                }
                result.append("\n");
            } else
                result.append("null").append("\n");
        }
        {
            result.append("  applicationComponentIds =");
            if (applicationComponentIds != null) {
                for (long id : applicationComponentIds) {
                    result.append("\t").append(id);
                }
                result.append("\n");
            } else
                result.append("null").append("\n");
        }
        {
            result.append("  applicationComponentNodeIds =");
            if (applicationComponentNodeIds != null) {
                for (long id : applicationComponentNodeIds) {
                    result.append("\t").append(id);
                }
                result.append("\n");
            } else
                result.append("null").append("\n");
        }
        {
            result.append("  businessTransactionIds =");
            if (businessTransactionIds != null) {
                for (long id : businessTransactionIds) {
                    result.append("\t").append(id);
                }
                result.append("\n");
            } else
                result.append("null").append("\n");
        }
        {
            result.append("  userExperience =");
            if (userExperience != null) {
                for (String ue : userExperience) {
                    result.append("\t").append(ue);
                }
                result.append("\n");
            } else
                result.append("null").append("\n");
        }
        {
            result.append("  maxRows = ").append(maxRows).append("\n");
        }
        {
            result.append("  rangeSpecifier = ");
            if (rangeSpecifier != null)
                result.append(rangeSpecifier.toString()).append("\n");
            else
                result.append("null").append("\n");
        }
        {

            result.append("  guids =");
            if (guids != null) {
                for (String guid : guids) {
                    result.append("\t").append(guid);
                }
                result.append("\n");
            } else
                result.append("null").append("\n");
        }
        {
            result.append("  firstInChain = ").append(firstInChain).append("\n");
        }
        {
            result.append("  needProps = ").append(needProps).append("\n");
        }
        {
            result.append("  needExitCalls = ").append(needExitCalls).append("\n");
        }
        {
            result.append("  executionTimeInMilis = ").append(executionTimeInMilis).append("\n");
        }
        {
            result.append("  sessionId = ").append(sessionId).append("\n");
        }
        {
            result.append("  userPrincipalId = ").append(userPrincipalId).append("\n");
        }
        {
            result.append("  url = ").append(url).append("\n");
        }
        {
        	result.append("  dataCollectorFilter = ");
        	// RSDDataCollectorFilter declares no toString, so this prints the default Object form,
        	// the class name and a hash code, rather than its field values.
        	if (dataCollectorFilter != null)
        		result.append(dataCollectorFilter.toString()).append("\n");
        	else 
        	    result.append("null").append("\n");
        }
        {
            result.append("  errorIDs =");
            if (errorIDs != null) {
                for (long id : errorIDs) {
                    result.append("\t").append(id);
                }
                result.append("\n");
            } else
                result.append("null").append("\n");
        }
        {
            result.append("  startingRequestId = ").append(startingRequestId).append("\n");
        }
        {
            result.append("  endRequestId = ").append(endRequestId).append("\n");
        }
        {
            result.append("  errorOccured = ").append(errorOccured).append("\n");
        }
        {
            result.append("  diagnosticSnapshot = ").append(diagnosticSnapshot).append("\n");
        }
        {
            result.append("  badRequest = ").append(badRequest).append("\n");
        }
        {
            result.append("  diagnosticSessionGuid =");
            if (diagnosticSessionGuid != null) {
                for (String guid : diagnosticSessionGuid) {
                    result.append("\t").append(guid);
                }
                result.append("\n");
            } else
                result.append("null").append("\n");
        }
        return result.toString();
    }
}
