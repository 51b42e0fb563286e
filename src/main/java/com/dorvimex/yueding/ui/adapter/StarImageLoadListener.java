/*
 * Sets one image view from a finished load. It falls back to the given placeholder on error, when
 * the bitmap is missing, or when the view's tag no longer matches the request URL.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

/**
 * 图片加载回调
 *
 */
class StarImageLoadListener implements ImageLoadListener {
	final StarVideoPagerAdapter adapter;
	final ImageView imageView;
	final int placeholderResId;

	StarImageLoadListener(StarVideoPagerAdapter adapter, ImageView imageView,
			int placeholderResId) {
		this.adapter = adapter;
		this.imageView = imageView;
		this.placeholderResId = placeholderResId;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		imageView.setImageResource(placeholderResId);
	}

	@Override
	public void onImageLoaded(ImageContainer response, boolean isImmediate) {
		// The tag must be a String or this cast throws. Unlike the message listener, a view with
		// no tag always gets the placeholder.
		String holderTag = (String) imageView.getTag();
		if (holderTag != null && holderTag.equals(response.getRequestUrl())) {
			Bitmap bitmap = response.getBitmap();
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				imageView.setImageResource(placeholderResId);
			}
		} else {
			imageView.setImageResource(placeholderResId);
		}
	}
}
