package com.b.a.c.a;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the Qiniu upload SDK's file recorder (name as the app constructs it): the directory that keeps
 * an upload's progress. The stand-in upload is not resumable, so it only makes sure the directory exists.
 */
public class a {

	public a(String dir) throws IOException {
		File d = new File(dir);
		if (!d.isDirectory() && !d.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
	}
}
