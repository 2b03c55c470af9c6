/*
 * Encodes transaction snapshots as REST arguments plus compressed binary parts, and decodes them
 * again on the servlet side. setSnapshots gives each snapshot a local id from a per-instance
 * counter. It adds one "snapshot" argument of attributes, one "exit-call" argument per exit call,
 * and one binary part keyed "guid:localId". The servlet constructor calls readSnapshots, which
 * rebuilds each snapshot from its attributes and binary part, then addExitCallSummaryForSnapshots
 * attaches the exit calls whose GUID and local id both match. Both sides must use the same
 * attribute names.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionSnapshot;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionSnapshotData;
import com.fenvetra.ee.rest.RESTArgument;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.snapshot.SnapshotConverter;
import com.fenvetra.ee.util.compress.CompressedObject;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.xml.EscapeUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class SnapshotDataRequest extends AControllerRequest
{
    /**
     * Attribute and argument names written by addSnapshot and addExitCallSummary and read back by
     * readSnapshots and addExitCallSummaryForSnapshots.
     */
    private static final String FIRST_IN_CHAIN = "first-in-chain";
    private static final String ERROR_COUNT = "error-count";
    private static final String ERROR_OCCURED = "error-occured";
    private static final String COUNT = "count";
    private static final String CALL_CHAIN = "call-chain";

    public static final String TRANSACTION_PROPERTIES = "trans-properties";
    public static String SNAPSHOT_SUFFIX = "snapshotdata";
    public static String SNAPSHOT_PB_SUFFIX = "snapshotPBdata";
    private static final String NODE_ID = "node-id";
    private static final String BT_ID = "bt-id";
    private static final String GUID = "guid";
    private static final String REASON = "reason";
    private static final String POLICY = "policy";
    private static final String START_TIME = "start-time";
    private static final String TIME_TAKEN = "time-taken";
    public static final String ERROR_DETAIL = "error";
    private static final String ORIGINAL_DATA_SIZE = "original-data-size";
    private static final String SNAPSHOT = "snapshot";
    private static final String SNAPSHOT_LOCAL_ID = "local-id";
    private static final String CALLING_METHOD = "calling-method";
    public static final String EXIT_CALL = "exit-call";
    public static final String EXIT_CALL_TYPE = "type";
    public static final String EXIT_CALL_DETAIL = "detail";
    public static final String EXIT_CALL_PROPERTIES = "exit-properties";
    public static final String EXIT_CALL_COMPONENT_ID = "component-id";
    public static final String EXIT_CALL_IDENTIFIER = "exit-id";
    public static final String SNAPSHOT_IS_EXITCALL_DATA_TRUNCATED ="is-exitcall-data-truncated";
    public static final String SNAPSHOT_EXITCALL_DATA_TRUNCATION_MESSAGE ="exitcall-data-truncated-msg";

    /**
     * Starts at 1 and goes up once per added snapshot, so two snapshots sharing a GUID stay
     * distinct. With GUID "g", the first gets part key "g:1" and the second "g:2".
     */
    private int snapshotLocalID= 1;
    
    public SnapshotDataRequest(ILogger logger, String controllerHost, int port, String machineId)
    {
        super(controllerHost, port, machineId, logger);
        this.url = url + '/' + SNAPSHOT_SUFFIX;
    }

    public SnapshotDataRequest(HttpServletRequest request, ILogger logger)
            throws RequestReadException
    {
        super(request, logger);
        try
        {
            // Snapshots are parsed eagerly; an IOException is logged and rethrown as
            // RequestReadException.
            snapshots = readSnapshots();
        }
        catch (IOException e)
        {
            logger.warn("Could not parse Snapshot request", e);
            throw new RequestReadException(e);
        }
    }

    public void setNodeID(String nodeID)
    {
        addArgumentWithNoAttributes(NODE_ID, nodeID);
    }

    public long getNodeID()
    {
        String nodeIDAsString = getValueForArgument(NODE_ID);
        // Long.parseLong throws NumberFormatException if the node id was never set or is not
        // numeric.
        return Long.parseLong(nodeIDAsString);
    }


    /**
     * Filled only by the servlet constructor; setSnapshots does not assign it, so a client
     * instance returns null here.
     */
    private Collection<TransactionSnapshot> snapshots;

    public Collection<TransactionSnapshot> getSnapshots()
    {
        return snapshots;
    }



    public void setSnapshots(List<TransactionSnapshot> snapshots) throws Exception
    {
        // Each snapshot is encoded in list order; if one throws, the snapshots added before it
        // stay in the request.
        for (TransactionSnapshot snapshot : snapshots)
        {
            addSnapshot(snapshot);
        }
    }

    private void addSnapshot(TransactionSnapshot snapshot) throws Exception
    {
        Map<String, String> snapshotAttributes = new HashMap<String, String>();
        snapshotAttributes.put(BT_ID, String.valueOf(snapshot.getBusinessTransactionId()));
        snapshotAttributes.put(GUID, snapshot.getSnapshotGuid());
        snapshotAttributes.put(REASON, snapshot.getReason());
        snapshotAttributes.put(POLICY, snapshot.getPolicy());
        snapshotAttributes.put(START_TIME, String.valueOf(snapshot.getStartTime()));
        snapshotAttributes.put(TIME_TAKEN, String.valueOf(snapshot.getTimeTakenInMilliSecs()));
        snapshotAttributes.put(CALL_CHAIN, snapshot.getCallChain());
        // Post-increment: this snapshot takes the current counter value and the next one gets the
        // value plus one.
        int localSnapshotID=snapshotLocalID++;
        snapshotAttributes.put(CALL_CHAIN, snapshot.getCallChain());
        snapshotAttributes.put(TRANSACTION_PROPERTIES, snapshot.getTransactionPropertiesAsString());
        snapshotAttributes.put(SNAPSHOT_LOCAL_ID, String.valueOf(localSnapshotID));
        snapshotAttributes.put(SNAPSHOT_IS_EXITCALL_DATA_TRUNCATED, String.valueOf(snapshot.isExitCallsDataTruncated()));
        snapshotAttributes.put(SNAPSHOT_EXITCALL_DATA_TRUNCATION_MESSAGE, snapshot.getExitCallsDataTruncationMessage());
        // Written only when non-null; the reader then gets null for the exit sequence.
        if(snapshot.getSnapshotExitSequence()!=null)
            snapshotAttributes.put(EXIT_CALL_IDENTIFIER, snapshot.getSnapshotExitSequence());
       snapshotAttributes.put(ERROR_OCCURED, Boolean.toString(snapshot.isErrorOccured()));
        // The error detail is sent only when an error occurred, which matches the reader's own
        // check of error-occured.
        if (snapshot.isErrorOccured())
            snapshotAttributes.put(ERROR_DETAIL, snapshot.getErrorDetail());
        snapshotAttributes.put(FIRST_IN_CHAIN, Boolean.toString(snapshot.isFirstInChain()));
        // Exit calls become separate arguments tagged with this GUID and local id; the reader
        // matches on both, so argument order does not matter. The exit-call array must be non-null
        // because it is looped over directly.
        addExitCallSummary(snapshot.getSnapshotExitCalls(), snapshot.getSnapshotGuid(), localSnapshotID);

        CompressedObject compressedObject = SnapshotConverter.convertToBinaryAndCompress(snapshot.getData());
        // The uncompressed length goes along with the compressed bytes, so the reader can set it
        // without decompressing.
        snapshotAttributes.put(ORIGINAL_DATA_SIZE, String.valueOf(compressedObject.getOriginalLength()));
        addArgumentWithAttributesOnly(SNAPSHOT, snapshotAttributes);
        // The key must match the one readSnapshots looks up: GUID, a colon, then the local id.
        addBinaryPart(snapshot.getSnapshotGuid() + ":" + String.valueOf(localSnapshotID), compressedObject.getCompressedBytes());
    }

    private void addExitCallSummary(SnapshotExitCall[] snapshotExitCalls, String snapshotGUID, int localSnapshotID)
    {
        for (SnapshotExitCall exitCall : snapshotExitCalls)
        {
            Map<String, String> exitCallAttributes = new HashMap<String, String>();
            exitCallAttributes.put(GUID, snapshotGUID);
            exitCallAttributes.put(SNAPSHOT_LOCAL_ID, String.valueOf(localSnapshotID));
            exitCallAttributes.put(CALLING_METHOD, exitCall.getCallingMethod());
            // The type is sent by enum name and restored with TransactionExitPointType.valueOf.
            exitCallAttributes.put(EXIT_CALL_TYPE, exitCall.getType().name());
            if (exitCall.getDetailString() != null)
                exitCallAttributes.put(EXIT_CALL_DETAIL, exitCall.getDetailString());
            if (exitCall.getProperties() != null)
                exitCallAttributes.put(EXIT_CALL_PROPERTIES, exitCall.getPropertiesAsString());
            if(exitCall.getSnapshotSequenceCounter()!=null)
            exitCallAttributes.put(EXIT_CALL_IDENTIFIER, exitCall.getSnapshotSequenceCounter());
            // The component id, time taken, count and error count are always written; the detail,
            // properties, sequence counter and error details only when non-null.
            exitCallAttributes.put(EXIT_CALL_COMPONENT_ID, exitCall.getToComponentId());
            exitCallAttributes.put(TIME_TAKEN, String.valueOf(exitCall.getTimeTakenInMillis()));
            exitCallAttributes.put(COUNT, String.valueOf(exitCall.getCount()));
            exitCallAttributes.put(ERROR_COUNT, String.valueOf(exitCall.getErrorCount()));
            if (exitCall.getErrorDetails() != null)
                exitCallAttributes.put(ERROR_DETAIL, exitCall.getErrorDetails());
            addArgumentWithAttributesOnly(EXIT_CALL, exitCallAttributes); //this will be repeated for all exit calls for this snapshot GUID
        }
    }

    private Collection<TransactionSnapshot> readSnapshots() throws IOException
    {
        // Builds one snapshot per "snapshot" argument and skips other arguments. A missing or
        // non-numeric bt-id, local-id, start-time, time-taken or original-data-size throws
        // NumberFormatException.
        Collection<TransactionSnapshot> snapshots = new ArrayList<TransactionSnapshot>();
        Map<String, byte[]> binaryParts = this.downloadBinaryParts();
        for (RESTArgument argument : this.getRequestArguments())
        {
            if (!argument.getName().equals(SNAPSHOT))
                continue;
            Map<String, String> attributes = argument.getAttributes();
            TransactionSnapshot snapshot = new TransactionSnapshot();
            snapshot.setBusinessTransactionId(Long.parseLong(attributes.get(BT_ID)));
            String snapshotGUID = attributes.get(GUID);
            snapshot.setSnapshotGuid(snapshotGUID);
            String reason = attributes.get(REASON);
            snapshot.setReason(reason);

            snapshot.setPolicy(attributes.get(POLICY));
            snapshot.setFirstInChain(Boolean.parseBoolean(attributes.get(FIRST_IN_CHAIN)));
            snapshot.setCallChain(attributes.get(CALL_CHAIN));
            // Transaction properties are XML-unescaped, while the other snapshot attributes are
            // used exactly as received.
            snapshot.setTransactionPropertiesFromString(unescape(argument, TRANSACTION_PROPERTIES));
            snapshot.setSnapshotExitSequence(attributes.get(EXIT_CALL_IDENTIFIER));
            snapshot.setLocalID(Integer.parseInt(attributes.get(SNAPSHOT_LOCAL_ID)));
            snapshot.setStartTime(Long.parseLong(attributes.get(START_TIME)));
            snapshot.setTimeTakenInMilliSecs(Integer.parseInt(attributes.get(TIME_TAKEN)));
            snapshot.setExitCallsDataTruncated(Boolean.parseBoolean(attributes.get(SNAPSHOT_IS_EXITCALL_DATA_TRUNCATED)));
            snapshot.setExitCallsDataTruncationMessage(attributes.get(SNAPSHOT_EXITCALL_DATA_TRUNCATION_MESSAGE));
            boolean errorOccured = Boolean.parseBoolean(attributes.get(ERROR_OCCURED));
            snapshot.setErrorOccured(errorOccured);
            if (errorOccured)
                snapshot.setErrorDetail(attributes.get(ERROR_DETAIL));

            int originalLength = Integer.parseInt(attributes.get(ORIGINAL_DATA_SIZE));
            // If no part has this key, the compressed data is simply null; nothing checks for it
            // here.
            byte[] snapshotBinaryData = binaryParts.get(snapshotGUID + ":"+String.valueOf(snapshot.getLocalID()));

            TransactionSnapshotData snapshotData = new TransactionSnapshotData();
            // The data stays compressed; only the compressed bytes and the original length are
            // recorded.
            snapshotData.setCompressed(true);
            snapshotData.setCompressedData(snapshotBinaryData);
            snapshotData.setOriginalLength(originalLength);
            snapshot.setData(snapshotData);
            snapshots.add(snapshot);
        }

        // Exit calls are attached only after every snapshot has been built.
        addExitCallSummaryForSnapshots(snapshots);
        return snapshots;
    }

    private void addExitCallSummaryForSnapshots(Collection<TransactionSnapshot> snapshots)
    {
        // For each snapshot every request argument is scanned again, so the cost grows with
        // snapshots times arguments.
        for (TransactionSnapshot snapshot : snapshots)
        {
            List<SnapshotExitCall> exitCallList = new ArrayList<SnapshotExitCall>();
            for (RESTArgument argument : this.getRequestArguments())
            {
                if (!argument.getName().equals(EXIT_CALL))
                    continue;
                String guid = snapshot.getSnapshotGuid();
                String localID = String.valueOf(snapshot.getLocalID());
                // An argument belongs to a snapshot only when both the GUID and the local id
                // match. Snapshot "g" with local id 2 takes only exit-call arguments with guid "g"
                // and local-id "2".
                if(!argument.getAttributes().get(GUID).equals(guid))
                    continue;
                if(!localID.equals(argument.getAttributes().get(SNAPSHOT_LOCAL_ID)))
                    continue;
                SnapshotExitCall exitCall = new SnapshotExitCall();

                exitCall.setDetailString(unescape(argument, EXIT_CALL_DETAIL));
                exitCall.setCallingMethod(unescape(argument, CALLING_METHOD));
                // The count and error-count are unescaped and then parsed; a missing value throws
                // NumberFormatException.
                exitCall.setCount(Integer.parseInt(unescape(argument, COUNT)));
                exitCall.setErrorCount(Integer.parseInt(unescape(argument, ERROR_COUNT)));
                exitCall.setErrorDetails(unescape(argument, ERROR_DETAIL));
                exitCall.setPropertiesFromString(unescape(argument, EXIT_CALL_PROPERTIES));
                exitCall.setTimeTakenInMillis(Integer.parseInt(argument.getAttributes().get(TIME_TAKEN)));
                exitCall.setToComponentId(argument.getAttributes().get(EXIT_CALL_COMPONENT_ID));
                // valueOf throws IllegalArgumentException for a type name that is not a constant
                // of the enum.
                exitCall.setType(TransactionExitPointType.valueOf(argument.getAttributes().get(EXIT_CALL_TYPE)));
                exitCall.setSnapshotSequenceCounter(argument.getAttributes().get(EXIT_CALL_IDENTIFIER));

                exitCallList.add(exitCall);
            }
            // A snapshot with no matching exit-call arguments gets an empty array, not null.
            snapshot.setSnapshotExitCalls(exitCallList.toArray(new SnapshotExitCall[exitCallList.size()]));
        }
    }

    private String unescape(RESTArgument argument, String attr)
    {
        // XML-unescapes the raw attribute value stored under the given name.
        return EscapeUtility.XML.unescape(argument.getAttributes().get(attr));
    }

    public static void main(String[] args) throws Exception
    {
        String name = TransactionExitPointType.JDBC.name();
        TransactionExitPointType parse = TransactionExitPointType.valueOf(name);
        System.out.println("parse" + parse);
    }

}
