package com.dorvimex.yueding.utils;

import android.content.Context;
import android.net.Uri;

/**
 * Local file path of a content or file Uri (AppUtils.getFilePathFromUri).
 */
public class UriUtil {

	public static String getPath(Context context, Uri uri) {
		return AppUtils.getFilePathFromUri(uri, context);
	}

	public static String getFilePath(Context context, Uri uri) {
		return AppUtils.getFilePathFromUri(uri, context);
	}
}
