/*
 * Fills an ImageView from an image load. A non-null bitmap is shown over a transparent background,
 * while an error or a null bitmap puts the default photo in the view's background.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;

class BannerImageCallback implements ImageLoadListener {
	BannerImageCallback(GroupChatAdapter adapter, ImageView imageView){
		this.adapter = adapter;
		this.imageView = imageView;
	}
	final GroupChatAdapter adapter;

	final ImageView imageView;

	@Override
	public void onErrorResponse(VolleyError error) {
		imageView.setBackgroundResource(R.drawable.default_photo);
	}

	@Override
	public void onImageLoaded(ImageContainer response, boolean isImmediate) {
		Bitmap b = response.getBitmap();
		if (b != null) {
			imageView.setImageBitmap(b);
			// Resetting the background clears a default photo left by an earlier failed load on
			// the same view.
			imageView.setBackgroundResource(R.drawable.transparent_bg);
		} else {
			imageView.setBackgroundResource(R.drawable.default_photo);
		}
	}
}
