/*
 * Stores and restores a snapshot's call graph and caller stack with Java object serialization plus
 * CompressionUtility. convertToBinaryAndCompress writes the graph and then the stack into one
 * stream and compresses it. inflateAndReadSnapshotFromBinary uncompresses and reads both objects
 * back in that same order, so the two methods must change together. The class inherits its tag
 * constants from SnapshotTagNames and holds no state.
 */
package com.fenvetra.ee.snapshot;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallerStack;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionSnapshotData;
import com.fenvetra.ee.util.compress.CompressedObject;
import com.fenvetra.ee.util.compress.CompressionUtility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.DataFormatException;

public class SnapshotConverter extends SnapshotTagNames{

	/**
	 * Only the call graph and caller stack are written; any other snapshot field is lost. Each
	 * must be Serializable or writeObject throws NotSerializableException.
	 */
	private static byte[] convertToBinary(TransactionSnapshotData snapshotData) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(baos);
			oos.writeObject(snapshotData.getCallGraph());
			oos.writeObject(snapshotData.getCallerStack());
		}  finally {
			if(oos!=null)
				oos.close();
		}
		return baos.toByteArray();

	}
	public static CompressedObject convertToBinaryAndCompress(TransactionSnapshotData snapshotData)throws IOException {
	    byte[] bytes = convertToBinary(snapshotData);
		return CompressionUtility.compressBytes(bytes);
	}
	public static TransactionSnapshotData inflateAndReadSnapshotFromBinary(TransactionSnapshotData snapshotData) throws DataFormatException, IOException, ClassNotFoundException {
	    byte[] snapshotBinary = snapshotData.getCompressedData();
	    int originalLength = snapshotData.getOriginalLength();

	    //Uncompress binary data
	    CompressedObject compressedSnapshot = new CompressedObject(originalLength, snapshotBinary.length, snapshotBinary);

	    byte[] snapshotBytes = CompressionUtility.uncompressBinary(compressedSnapshot);

	    //Reconstitute the snapshot
	    ByteArrayInputStream bais = new ByteArrayInputStream(snapshotBytes);

	    ObjectInputStream ois = null;
	    try {
	        ois= new ObjectInputStream(bais);
	        TransactionSnapshotData transactionSnapshotData = new TransactionSnapshotData();
	        // The casts fail with ClassCastException if the stream was written in a different
	        // order or with other types.
	        transactionSnapshotData.setCallGraph((CallGraph) ois.readObject());
	        transactionSnapshotData.setCallerStack((CallerStack) ois.readObject());
	        return transactionSnapshotData;
	    } finally {
	    if(ois!=null)
	        ois.close();
	    }
	}
}
