/*
 * Turns a gzip-compressed, protocol-buffer encoded transaction snapshot into
 * TransactionSnapshotData DTOs. inflateAndReadSnapshotFromBinary gunzips the bytes and passes them
 * to getRSDForPB, which parses the wrapper message, converts the caller stack's call elements with
 * getCallelement and, when the call graph wrapper holds entries, rebuilds the tree with
 * readCallGraph. getCallelement recurses through protobuf children and uses getSnapshotExitCalls
 * and nvpProtoBuffsToDTO for nested exit calls and properties. Type strings become enums through
 * valueOf, and unknown names raise IllegalStateException. Every method is static and shares no
 * state beyond the EMPTY constant.
 */
package com.fenvetra.ee.snapshot;

import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallElement;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallerStack;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.DotnetCallElementWrapper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.DotnetCallGraphWrapper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionSnapshotData;
import com.fenvetra.ee.dto.pb.DTOProtocolBuffers;
import com.fenvetra.ee.util.collections.ILinkedList;
import com.fenvetra.ee.util.collections.LinkedListImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.GZIPInputStream;

public class ProtobufRSDConvertor {
	/**
	 * Compared against trimmed strings so that names made only of whitespace are treated as
	 * absent.
	 */
	private static final String EMPTY = "";
	/**
	 * Only reads the compressed bytes and original length from the given DTO; the result is a new
	 * object built by getRSDForPB, not the argument.
	 */
	public static TransactionSnapshotData inflateAndReadSnapshotFromBinary(TransactionSnapshotData snapshotData) throws DataFormatException, IOException, ClassNotFoundException {
	    byte[] snapshotBinary = snapshotData.getCompressedData();
	    int originalLength = snapshotData.getOriginalLength();

	    //Uncompress binary data
	    GZIPInputStream gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(snapshotBinary));
	    ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    // The buffer size only sets the chunk size for each read; a negative originalLength throws
	    // NegativeArraySizeException, and with zero the empty buffer makes read return 0 so no
	    // bytes are collected.
	    byte [] buf = new byte[originalLength];
	    int len;
	    // read returns -1 at the end of the gzip stream, which ends the loop; each chunk is
	    // appended in order.
	    while ((len = gzipInputStream.read(buf)) > 0){
	    	bos.write(buf, 0, len);
	    }
	    byte[] snapshotBytes = bos.toByteArray();
	    bos.close();
	    gzipInputStream.close();

	    //Reconstitute the snapshot
	    return getRSDForPB(snapshotBytes);
	}
	/**
	 * Method to get back original snapshot java object data from its protobuffer
	 * serialized format
	 */
	public static TransactionSnapshotData getRSDForPB(byte[] bytes) {
		TransactionSnapshotData rsd = new TransactionSnapshotData();
		try {
			// A parse failure, or any conversion error such as an unknown call type, is caught
			// below and rethrown as a RuntimeException.
			DTOProtocolBuffers.DotnetTransactionSnapshotDataWrapper dTSDPB = DTOProtocolBuffers.DotnetTransactionSnapshotDataWrapper.parseFrom(bytes);
			List<CallElement> ceList = new ArrayList<CallElement>();
			CallerStack cs = new CallerStack();
			DTOProtocolBuffers.DotnetCallGraphWrapper dCSPB = dTSDPB.getCgWrapper();
			DTOProtocolBuffers.CallerStack csPB = dTSDPB.getCallerStack();
			List<DTOProtocolBuffers.CallElement> cePBList = csPB.getCallElementsList();
			for (DTOProtocolBuffers.CallElement cePB : cePBList) {
			    // Only non-null elements are converted, so the caller stack keeps the protobuf
			    // order minus any nulls.
			    if (cePB != null) {
			        CallElement ce = getCallelement(cePB);
			        ceList.add(ce);
			    }
			}
			// The caller stack is always set, as a zero-length array when the message has no call
			// elements.
			cs.setCallElements(ceList.toArray(new CallElement[ceList.size()]));
			rsd.setCallerStack(cs);
			// A protobuf getter returns a default instance for an unset message, so an absent
			// graph arrives here as a wrapper with zero entries.
			if(dCSPB != null) {
			    DotnetCallGraphWrapper cgWrapper = getDotnetCallGraphWrapper(dCSPB);
			    // readCallGraph reads index 0 unconditionally, so it is only called when at least
			    // one wrapper exists; otherwise the call graph stays unset.
			    if(cgWrapper != null && cgWrapper.getCallElementWrappers().length > 0) {
			        rsd.setCallGraph(readCallGraph(cgWrapper));
			    }
			}
		}  catch (Exception e) {
			throw new RuntimeException("The RSD protocolbuffer could not be deserialized ", e);
		}
		return rsd;
	}
	/**
	 * Copies each name and value pair in list order; an empty list yields a zero-length array.
	 */
	public static NameValuePair[] nvpProtoBuffsToDTO(List<DTOProtocolBuffers.NameValuePair> list) {
	    List<NameValuePair> nvpListBuilder = new ArrayList<NameValuePair>();
	    if(list.size() != 0) {
	        for (DTOProtocolBuffers.NameValuePair nvpPB : list) {
	            NameValuePair nvp = new NameValuePair();
	            nvp.setName(nvpPB.getName());
	            nvp.setValue(nvpPB.getValue());
	            nvpListBuilder.add(nvp);
	        }
	    }
	    return nvpListBuilder.toArray(new NameValuePair[nvpListBuilder.size()]);
	}
	/**
	 * Builds one SnapshotExitCall per message in list order, copying the scalar fields and
	 * converting nested properties.
	 */
	public static SnapshotExitCall[] getSnapshotExitCalls(List<DTOProtocolBuffers.SnapshotExitCall> secList) {
	    List<SnapshotExitCall> retList = new ArrayList<SnapshotExitCall>();
	    for (DTOProtocolBuffers.SnapshotExitCall secPB : secList) {
	        SnapshotExitCall sec = new SnapshotExitCall();
	        sec.setCallingMethod(secPB.getCallingMethod());
	        sec.setCount(secPB.getCount());
	        sec.setCustomExitPointId(secPB.getCustomExitPointId());
	        sec.setDetailString(secPB.getDetailString());
	        sec.setErrorCount(secPB.getErrorCount());
	        sec.setErrorDetails(secPB.getErrorDetails());
	        sec.setProperties(nvpProtoBuffsToDTO(secPB.getPropertiesList()));
	        sec.setSnapshotSequenceCounter(secPB.getSnapshotSequenceCounter());
	        sec.setTimeTakenInMillis(secPB.getTimeTakenInMillis());
	        sec.setToComponentId(secPB.getToComponentId());
	        sec.setTimestamp(secPB.getTimestamp());
	        // Passing true lets a blank or missing type return null, leaving the type unset; a
	        // non-blank unknown name still throws.
	        TransactionExitPointType tept = getExitPointType(secPB.getType(), true);
	        if(tept != null) {
	            sec.setType(tept);
	        }
	        String exitPointName=secPB.getExitPointName();
	        // The name is stored trimmed and only when non-blank, so "  HTTP " becomes "HTTP" and
	        // "   " leaves the field unset.
	        if(exitPointName!=null && !EMPTY.equals(exitPointName.trim())){
	        	sec.setExitPointName(exitPointName.trim());
	        }
	        retList.add(sec);
	    }
	    return retList.toArray(new SnapshotExitCall[retList.size()]);
	}
	/**
	 * Converts one protobuf call element and, recursively, all of its children; a null argument
	 * returns an empty CallElement.
	 */
	public static CallElement getCallelement(DTOProtocolBuffers.CallElement cePB) {
	    CallElement ce = new CallElement();
        if (cePB != null) {
            // Blank names are skipped, but a non-blank name is stored untrimmed.
            if(cePB.getName() != null && !EMPTY.equals(cePB.getName().trim())) {
                ce.setName(cePB.getName());
            }
            List<String> namesList = cePB.getNamesList();
            // Names are set only when the list is non-empty, otherwise the field keeps the
            // CallElement default.
            if (namesList != null && namesList.size() > 0) {
                ce.setNames(namesList.toArray(new String[namesList.size()]));
            }
            ce.setClassName(cePB.getClassName());
            ce.setMethodName(cePB.getMethodName());
            ce.setProperties(nvpProtoBuffsToDTO(cePB.getPropertiesList()));
            ce.setLineNumber(cePB.getLineNumber());
            ce.setTimeSpentInMilliSec(cePB.getTimeSpentInMilliSec());
            ce.setLoop(cePB.getLoop());
            ce.setLoopCount(cePB.getLoopCount());
            // There is no blank bypass here, so an empty type string throws IllegalStateException.
            ce.setType(getCallType(cePB.getType()));
            List<DTOProtocolBuffers.SnapshotExitCall> secPBList = cePB.getExitCallsList();
            SnapshotExitCall[] snapshotExitCalls = getSnapshotExitCalls(secPBList);
            ce.setExitCalls(snapshotExitCalls);
            List<DTOProtocolBuffers.CallElement> childrenList = cePB.getChildrenList();
            List<CallElement> children = new ArrayList<CallElement>();
            if (childrenList != null && childrenList.size() != 0) {
                for (DTOProtocolBuffers.CallElement child : childrenList) {
                    // Recursion depth equals the depth of the protobuf child tree.
                    children.add(getCallelement(child));
                }
            }
            // Children are always set, as a zero-length array for a leaf.
            ce.setChildren(children.toArray(new CallElement[children.size()]));
        }
	    return ce;
	}

	/**
	 * Both the IllegalArgumentException for an unknown name and the NullPointerException for null
	 * are caught and replaced by IllegalStateException.
	 */
	public static CallType getCallType(String s) {
	    try {
	        return CallType.valueOf(s);
	    } catch (RuntimeException re) {
	        throw new IllegalStateException("Call type [" + s + "] is not supported");
	    }
	}

	/**
	 * With ignoreEmptyString true, null or whitespace returns null; otherwise valueOf decides, and
	 * null or an unknown name raises IllegalStateException.
	 */
	public static TransactionExitPointType getExitPointType(String tep, boolean ignoreEmptyString) {
	    if (ignoreEmptyString && (tep == null || tep.trim().length() == 0)) {
	        return null;
	    }
	    try {
	        return TransactionExitPointType.valueOf(tep);
	    } catch (RuntimeException e) {
	        throw new IllegalStateException("Transaction Exit Point Type [" + tep + "] is not supported");
	    }
	}
	// Rebuilds the call tree from the flat, breadth-first list of wrappers, each carrying its child count
	private static CallGraph readCallGraph(DotnetCallGraphWrapper in) throws IOException, ClassNotFoundException {
        CallGraph cg = new CallGraph();
        if(in != null) {
        	ILinkedList<DotnetCallElementWrapper> callElementQueue = new LinkedListImpl<DotnetCallElementWrapper>();
            DotnetCallElementWrapper[] ceList = in.getCallElementWrappers();
            int count = 0;
            // Index 0 is the root; count always points at the next unread wrapper in the array.
            CallElement nextCallEle = ceList[count].getCallElement();
            callElementQueue.addFirst(ceList[count]);
            count = count + 1;
            cg.setRoot(nextCallEle);
            while (!callElementQueue.isEmpty()) {
                DotnetCallElementWrapper helper = callElementQueue.removeLast();
                CallElement currentCallEle = helper.getCallElement();
                int numChildren = helper.getNumOfChildren();
                // A negative child count sets children to null, while zero gives an empty array;
                // either replaces the children that getCallelement already filled in.
                if(numChildren >= 0) {
                    CallElement[] children = new CallElement[numChildren];
                    for (int i = 0; i < numChildren; i++) {
                        // Example with wrappers [A(2), B(1), C(0), D(0)]: A takes indexes 1 and 2
                        // as B and C, B takes index 3 as D, and C and D get empty arrays. Counts
                        // that sum past the array end throw ArrayIndexOutOfBoundsException, which
                        // getRSDForPB wraps.
                        DotnetCallElementWrapper childCallEle = ceList[count];
                        count = count+1;
                        children[i] = childCallEle.getCallElement();
                        callElementQueue.addFirst(childCallEle);
                    }
                    currentCallEle.setChildren(children);
                } else {
                    currentCallEle.setChildren(null);
                }
            }
            
        }else{
        	// A null input yields a graph whose root is null.
        	cg.setRoot(null);
        }
        return cg;

    }
    /**
     * Keeps the protobuf wrapper order, which the index walk in readCallGraph depends on; each
     * element is fully converted by getCallelement, including its protobuf children.
     */
    private static DotnetCallGraphWrapper getDotnetCallGraphWrapper(DTOProtocolBuffers.DotnetCallGraphWrapper dgwPB) {
        DotnetCallGraphWrapper cgWrapper = new DotnetCallGraphWrapper();
        List<DTOProtocolBuffers.DotnetCallElementWrapper> ceWrapperPBList = dgwPB.getCallElementWrappersList();
        DotnetCallElementWrapper[] ceWrapperList = new DotnetCallElementWrapper[ceWrapperPBList.size()];
        int i = 0;
        for(DTOProtocolBuffers.DotnetCallElementWrapper cePBWrapper : ceWrapperPBList) {
            DotnetCallElementWrapper dceWrapper = new DotnetCallElementWrapper();
            dceWrapper.setCallElement(getCallelement(cePBWrapper.getCallElement()));
            dceWrapper.setNumOfChildren(cePBWrapper.getNumOfChildren());
            ceWrapperList[i++] = dceWrapper;
        }
        cgWrapper.setCallElementWrappers(ceWrapperList);
        return cgWrapper;
    }


}
