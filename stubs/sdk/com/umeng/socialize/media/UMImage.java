package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng social SDK's share image: the picture (by URL) a share carries.
 */
public class UMImage {

	final String url;

	public UMImage(Context context, String url) {
		this.url = url;
	}
}
