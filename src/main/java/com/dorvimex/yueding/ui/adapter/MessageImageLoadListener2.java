/*
 * Puts a loaded bitmap into one message image view, or the small default background when loading
 * fails or returns no bitmap.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

/**
 * 消息图片加载回调
 *
 */
class MessageImageLoadListener2 implements ImageLoadListener {
	final MessageListAdapter2 adapter;
	final ImageView imageView;

	MessageImageLoadListener2(MessageListAdapter2 adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Errors set the default image without the tag check that successful loads go through.
		imageView.setImageResource(R.drawable.default_bg_small);
	}

	@Override
	public void onImageLoaded(ImageContainer response, boolean isImmediate) {
		Object tag = imageView.getTag();
		// Skips results for a URL the view no longer shows. A view with no tag accepts any result.
		if (tag != null && !tag.equals(response.getRequestUrl())) {
			return;
		}
		Bitmap bitmap = response.getBitmap();
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(R.drawable.default_bg_small);
		}
	}
}
