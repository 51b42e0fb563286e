/*
 * Returns the decoded path of a file-scheme Uri directly and passes every other scheme, content
 * included, to AppUtils.
 */
package com.dorvimex.yueding.utils;

import android.content.Context;
import android.net.Uri;

/**
 * Local file path of a Uri: the path itself for a file Uri, else the media store's path
 * (AppUtils.getFilePathFromUri).
 */
public class UriUtil {

	public static String getPath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		return AppUtils.getFilePathFromUri(uri, context);
	}
}
