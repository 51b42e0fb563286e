/*
 * Fills one image view from an asynchronous image load: a delivered bitmap is shown, and a failed
 * request or an empty container falls back to the guide's default drawable.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2;

class AvatarImageListener implements ImageLoader2.ImageLoadListener {
	final GuideViewShiping owner;
	final ImageView imageView;

	AvatarImageListener(GuideViewShiping guideViewShiping,
			ImageView imageView) {
		this.owner = guideViewShiping;
		this.imageView = imageView;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		imageView.setImageResource(R.drawable.guide_view_default_drawable);
	}

	@Override
	public void onResponse(ImageLoader2.ImageContainer response, boolean flag) {
		// The flag argument is not read; a container that has no bitmap yet gets the same default
		// image as an error.
		Bitmap bitmap = response.getBitmap();
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(R.drawable.guide_view_default_drawable);
		}
	}
}
