/*
 * Puts an image loaded by ImageLoader2 into a given ImageView. It falls back to a default drawable
 * resource when loading fails or a response carries no bitmap.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2;

class GiftImageLoadListener implements ImageLoader2.ImageLoadListener
{
	final GiftAnimationView owner;
	final int defaultResId;
	final ImageView view;

	GiftImageLoadListener(GiftAnimationView giftanimationview, ImageView imageview, int i)
	{
		owner = giftanimationview;
		view = imageview;
		defaultResId = i;
	}

	@Override
	public void onErrorResponse(VolleyError volleyerror)
	{
		view.setImageResource(defaultResId);
	}

	@Override
	public void onResponse(ImageLoader2.ImageContainer imagecontainer, boolean flag)
	{
		// A response without a bitmap still sets the default resource, so any earlier image in the
		// view is replaced.
		Bitmap bitmap = imagecontainer.getBitmap();
		if (bitmap != null)
			view.setImageBitmap(bitmap);
		else
			view.setImageResource(defaultResId);
	}
}
