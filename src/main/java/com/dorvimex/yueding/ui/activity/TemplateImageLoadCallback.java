/*
 * Image-load callback that turns a loaded image into the template activity's watermarkBitmap via
 * BitmapUtils.processBitmap. Load errors and null bitmaps are ignored, so watermarkBitmap keeps
 * whatever value it had.
 */
package com.dorvimex.yueding.ui.activity;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2;
import com.dorvimex.yueding.utils.BitmapUtils;

class TemplateImageLoadCallback implements ImageLoader2.ImageLoadListener
{

	final TemplateVideoDetailActivity activity;

	TemplateImageLoadCallback(final TemplateVideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(final VolleyError error)
	{
	}

	@Override
	public void onResponse(final ImageLoader2.ImageContainer response, final boolean isImmediate)
	{
		if (response.getBitmap() != null)
		{
			activity.watermarkBitmap = BitmapUtils.processBitmap(response.getBitmap());
		}
	}

}
