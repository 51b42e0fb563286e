/*
 * Puts a loaded bitmap into one ImageView, and falls back to the small default drawable when the
 * load fails or yields no bitmap.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2;

class ImageViewLoadListener implements ImageLoader2.ImageLoadListener {

	final OrderAdapter adapter;
	final ImageView imageView;

	ImageViewLoadListener(OrderAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		imageView.setImageResource(R.drawable.default_bg_small);
	}

	@Override
	public void onImageLoaded(ImageLoader2.ImageContainer container, boolean fromCache) {
		Object tag = imageView.getTag();
		// A view whose tag names another URL has been rebound to a different image, so this late
		// reply is dropped. An untagged view takes any reply.
		if (tag != null && !tag.equals(container.getRequestUrl())) {
			return;
		}
		Bitmap bitmap = container.getBitmap();
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(R.drawable.default_bg_small);
		}
	}
}
