/*
 * Builds a .NET transaction snapshot with the generated DTOProtocolBuffers builders, then
 * serializes it, gzips it and stores it in a TransactionSnapshotData. The test checks that
 * ProtobufRSDConvertor.inflateAndReadSnapshotFromBinary rebuilds the caller stack, the call graph
 * and the exit calls as Java DTOs. The call graph is supplied flat, as a list of element wrappers
 * that each carry a child count, and it comes back as a tree.
 */
package com.fenvetra.ee.snapshot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallElement;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionSnapshotData;
import com.fenvetra.ee.dto.pb.DTOProtocolBuffers;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

/**
 * A .NET snapshot built with the generated protobuf builders and gzipped reads back into the Java DTOs.
 */
public class ProtobufRSDConvertorTest
{
    /**
     * Every element gets type POCO, the single name "<class>.<method>" and 7 ms spent.
     */
    private static DTOProtocolBuffers.CallElement.Builder element(String className, String method)
    {
        return DTOProtocolBuffers.CallElement.newBuilder().setType(CallType.POCO.name()).setClassName(className)
                .setMethodName(method).addNames(className + "." + method).setTimeSpentInMilliSec(7);
    }

    @Test
    public void gzippedSnapshotReadsBackIntoSnapshotData() throws Exception
    {
        // The exit point name is padded with spaces; it is read back trimmed as "Orders DB".
        DTOProtocolBuffers.SnapshotExitCall exitCall = DTOProtocolBuffers.SnapshotExitCall.newBuilder()
                .setType("JDBC").setDetailString("select 1").setTimeTakenInMillis(12).setCount(2)
                .setCustomExitPointId(9L).setExitPointName(" Orders DB ")
                .addProperties(DTOProtocolBuffers.NameValuePair.newBuilder().setName("URL").setValue("jdbc:x")).build();
        DTOProtocolBuffers.CallElement root = element("Shop", "Checkout").build();
        DTOProtocolBuffers.CallElement child = element("Db", "Query").addExitCalls(exitCall).build();
        // The root is both the only caller stack element and the first call graph wrapper.
        byte[] raw = DTOProtocolBuffers.DotnetTransactionSnapshotDataWrapper.newBuilder()
                .setCallerStack(DTOProtocolBuffers.CallerStack.newBuilder().addCallElements(root))
                .setCgWrapper(DTOProtocolBuffers.DotnetCallGraphWrapper.newBuilder()
                        .addCallElementWrappers(DTOProtocolBuffers.DotnetCallElementWrapper.newBuilder()
                                .setCallElement(root).setNumOfChildren(1))
                        .addCallElementWrappers(DTOProtocolBuffers.DotnetCallElementWrapper.newBuilder()
                                .setCallElement(child).setNumOfChildren(0)))
                .build().toByteArray();
        ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(gzipped);
        gzip.write(raw);
        gzip.close();
        TransactionSnapshotData snapshot = new TransactionSnapshotData();
        snapshot.setCompressedData(gzipped.toByteArray());
        // The original length is the size of the uncompressed bytes, set next to the compressed
        // data.
        snapshot.setOriginalLength(raw.length);

        TransactionSnapshotData read = ProtobufRSDConvertor.inflateAndReadSnapshotFromBinary(snapshot);

        assertEquals("Shop", read.getCallerStack().getCallElements()[0].getClassName());
        CallElement rootRead = read.getCallGraph().getRoot();
        assertEquals("Checkout", rootRead.getMethodName());
        // The type string "POCO" is mapped back to the CallType enum.
        assertEquals(CallType.POCO, rootRead.getType());
        assertEquals(1, rootRead.getChildren().length);
        CallElement childRead = rootRead.getChildren()[0];
        assertArrayEquals(new String[] {"Db.Query"}, childRead.getNames());
        assertEquals(0, childRead.getChildren().length);
        SnapshotExitCall exitRead = childRead.getExitCalls()[0];
        // The exit call type string "JDBC" is mapped to TransactionExitPointType.JDBC.
        assertEquals(TransactionExitPointType.JDBC, exitRead.getType());
        assertEquals("Orders DB", exitRead.getExitPointName());
        assertEquals(9L, exitRead.getCustomExitPointId());
        assertEquals("jdbc:x", exitRead.getProperties()[0].getValue());
    }
}
