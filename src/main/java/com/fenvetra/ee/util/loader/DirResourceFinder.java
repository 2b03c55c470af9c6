/*
 * Finds classes and resources as plain files under registered directories. Each directory is
 * joined with the relative name, and the first existing file is returned, in HashSet iteration
 * order.
 */
package com.fenvetra.ee.util.loader;

import com.fenvetra.ee.util.io.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class DirResourceFinder {
	private Set<String> dirClassPath = new HashSet<String>();
	public void addDirectoryToSearchPath(String path) {
		dirClassPath.add(path);
	}
	public Set<String> getSearchPath() {
		return dirClassPath;
	}
	public InputStream findResourceAsStream(final String resourceName) throws IOException {
		for (String dir : dirClassPath) {
			// Example: directory "/opt/classes" and name "a/b.txt" give "/opt/classes/a/b.txt".
			// exists() is also true for a directory of that name.
			File resourceOnDisk = new File(dir + File.separator + resourceName);
			if (resourceOnDisk.exists()) {
				// The caller owns and must close this stream.
				return new FileInputStream(resourceOnDisk);
			}
		}
		return null;
	}
	public URL findResource(final String resourceName) throws IOException {
		for (String dir : dirClassPath) {
			File resourceOnDisk = new File(dir + File.separator + resourceName);
			if (resourceOnDisk.exists()) {
				return resourceOnDisk.getAbsoluteFile().toURI().toURL();
			}
		}
		return null;
	}
	public byte[] findClassfromPath(String className) throws IOException {
		FileInputStream fis = null;
		try {
			for (String dir : dirClassPath) {
				// Example: "com.a.B" gives dir/com/a/B.class.
				File classOnDisk = new File (dir + File.separator + className.replace(".", "/") + ".class");
				if (classOnDisk.exists()) {
					fis = new FileInputStream (classOnDisk);
					// Returns after reading the file, and the finally block then closes the
					// stream.
					return FileUtil.inputStreamToByteArray(fis);
				}		
			}
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (Exception ignore) {}
		}
		return null;
	}
}
