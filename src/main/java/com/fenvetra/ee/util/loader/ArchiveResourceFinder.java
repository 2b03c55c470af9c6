/*
 * Finds classes and resources inside zip or jar archives registered by file path. It scans each
 * archive's entries in turn and returns the first match. Class lookups turn a dotted name into an
 * entry path, read that entry's bytes, and attach the archive's manifest. searchInArchive looks
 * for that manifest only on an archive's first search and caches the result in
 * archivePathVsManifest. Resource lookups return either an open stream positioned at the entry or
 * a jar: URL built from the archive's absolute path.
 */
package com.fenvetra.ee.util.loader;

import com.fenvetra.ee.util.io.FileUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ArchiveResourceFinder{
	/**
	 * A HashSet ignores duplicate paths, and its iteration order, not registration order, decides
	 * which archive wins when several hold the same entry.
	 */
	private Set<String> archiveClassPath = new HashSet<String>();
	/**
	 * Whether a key is present, not its value, records that the archive has already been checked
	 * for a manifest. A null value means that scan found none.
	 */
	protected final Map<String, Manifest> archivePathVsManifest = new HashMap<String, Manifest>();

	public void addArchiveToSearchPath(String path) {
		archiveClassPath.add(path);
	}

	/**
	 * Returns the live set, so changes made by callers alter later searches.
	 */
	public Set<String> getSearchPath() {
		return archiveClassPath;
	}
	/**
	 * Example: "com.a.B" becomes the entry "com/a/B.class". Returns null when no archive holds it.
	 */
	public byte[] findClassfromPath(String className) throws IOException {
		String classEntryInArchive = className.replace(".", "/")+".class";
		for (String archivePath : archiveClassPath) {
			ArchiveClassInfo classBytesWithManifest = searchInArchive(archivePath, classEntryInArchive);
			if (classBytesWithManifest != null) {
				return classBytesWithManifest.getClassBytes();
			}
		}
		return null;	
	}
	public ArchiveClassInfo findArchiveClassInfo(String className) throws IOException {
		String classEntryInArchive = className.replace(".", "/")+".class";
		for (String archivePath : archiveClassPath) {
			ArchiveClassInfo classBytesWithManifest = searchInArchive(archivePath, classEntryInArchive);
			if (classBytesWithManifest != null) {
				return classBytesWithManifest;
			}
		}
		return null;
	}
	/**
	 * Whoever receives the stream owns it and must close it to release the archive file.
	 */
	public InputStream findResourceAsStream(final String resourceName) throws IOException {
		for (String archivePath : archiveClassPath) {
			InputStream is = getStreamFromArchive(archivePath, resourceName);
			if (is != null) {
				return is;
			}
		}
		return null;
	}

	public URL findResource(final String resourceName) throws IOException {
		for (String archivePath : archiveClassPath) {
			URL url = getURLFromArchive(archivePath, resourceName);
			if (url != null) {
				return url;
			}
		}
		return null;
	}

	private InputStream getStreamFromArchive(String archivePath, String resourceEntry) throws IOException {
		// A missing archive path throws FileNotFoundException here, which ends the whole search
		// rather than skipping to the next archive.
		ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(archivePath)));
		ZipEntry entry ;
		while ( (entry = zis.getNextEntry()) != null) {
			String entryName = entry.getName();
			if (entryName.equals(resourceEntry)) {
				// Returned while positioned at the matched entry, so reads yield only that entry's
				// bytes.
				return zis;
			}
		}
		// entry not found, release the archive
		try {
			zis.close();
		} catch (IOException ignore) {}
		return null;
	}

	private URL getURLFromArchive(String archivePath, String resourceEntry) throws IOException {
		File file = new File(archivePath);
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
			ZipEntry entry;
			while ( (entry = zis.getNextEntry()) != null) {
				String entryName = entry.getName();
				if (entryName.equals(resourceEntry)) {
					String archiveURI = file.getAbsoluteFile().toURI().toString();
					// Example: archive /opt/lib/x.jar and entry a/b.txt give
					// jar:file:/opt/lib/x.jar!/a/b.txt.
					String resourceURI = "jar:" + archiveURI + "!/" + resourceEntry;
					return new URI(resourceURI).toURL();
				}
			}
		} catch (URISyntaxException e) {
			// Wraps the syntax error in an IOException and keeps it as the cause, so callers
			// handle a single exception type.
			IOException ioe = new IOException("invalid uri");
			ioe.initCause(e);
			throw ioe;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
				}
			}
		}
		return null;
	}

	private ArchiveClassInfo searchInArchive(String archivePath, String classEntry) throws IOException {
		ZipInputStream zis = null;
		ArchiveClassInfo classBytesWithManifest = null;
		Manifest manifest = null;
		// The manifest is looked for only on the first search of this archive; later searches use
		// the cached entry.
		boolean checkForManifest = archivePathVsManifest.containsKey(archivePath) ? false : true;
		try {
			zis=new ZipInputStream(new BufferedInputStream(new FileInputStream(archivePath)));
			ZipEntry entry ;
			while ( (entry = zis.getNextEntry()) != null) {
				String entryName = entry.getName();
				if (checkForManifest && entryName.equals("META-INF/MANIFEST.MF")) {
					// Parses the manifest from the current entry's bytes.
					manifest = new Manifest(zis);
					checkForManifest = false;
					archivePathVsManifest.put(archivePath, manifest);
				}
				if (entryName.equals(classEntry)) {
					classBytesWithManifest =  new ArchiveClassInfo();
					classBytesWithManifest.setClassBytes(FileUtil.inputStreamToByteArray(zis));
				}
				// Stops once the class is found and no manifest check is pending. On a first
				// search where the manifest entry comes after the class entry, the scan continues
				// to reach it.
				if (!checkForManifest && classBytesWithManifest != null) {
					break;
				}
			}
		} finally {
			try {
				if (zis != null) {
					zis.close();
				}
			} catch (Exception ignore) {}
			// Still true means this first scan ended without seeing a manifest entry, so null is
			// cached and later searches skip the check.
			if (checkForManifest) {
				archivePathVsManifest.put(archivePath, manifest);
			}
		}
		if (classBytesWithManifest != null) {
			// Taken from the cache so that lookups after the first still receive the manifest
			// stored by the first scan.
			classBytesWithManifest.setManifest(archivePathVsManifest.get(archivePath));
		}
		return classBytesWithManifest;
	}

	/**
	 * Holds the bytes of one class entry together with the manifest of the archive it came from,
	 * which may be null.
	 */
	public static class ArchiveClassInfo {
		private byte[] classBytes;
		private Manifest manifest;

		public byte[] getClassBytes() {
			return classBytes;
		}

		public void setClassBytes(byte[] classBytes) {
			this.classBytes = classBytes;
		}

		public Manifest getManifest() {
			return manifest;
		}

		public void setManifest(Manifest manifest) {
			this.manifest = manifest;
		}
	}
}
