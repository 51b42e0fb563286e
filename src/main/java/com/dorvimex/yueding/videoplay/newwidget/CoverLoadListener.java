/*
 * Shows the loaded cover image in the target ImageView, or falls back to the default video
 * background when loading fails or returns no bitmap.
 */
package com.dorvimex.yueding.videoplay.newwidget;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2;

class CoverLoadListener implements ImageLoader2.ImageLoadListener {
	final ImageView imageView;
	final NewVideoPlayView playView;

	CoverLoadListener(NewVideoPlayView view, ImageView imageView) {
		playView = view;
		this.imageView = imageView;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		imageView.setImageResource(R.drawable.default_video_bg);
	}

	@Override
	public void onImageLoaded(ImageLoader2.ImageContainer response, boolean isImmediate) {
		Bitmap bitmap = response.getBitmap();
		// A null bitmap is treated like a failed load, so the view never ends up blank.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(R.drawable.default_video_bg);
		}
	}

}
