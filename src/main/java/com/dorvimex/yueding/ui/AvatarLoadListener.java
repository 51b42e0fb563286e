/*
 * Image-load callback that puts a fetched bitmap into one ImageView. When the load fails or yields
 * no bitmap, it falls back to a given background resource. When the circular flag is set, it also
 * resizes the view to a screen-width layout.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.ScreenUtils;

class AvatarLoadListener implements ImageLoadListener {
	final StarCenterView view;
	final ImageView imageView;
	final int errorBackgroundRes;
	final boolean circular;

	AvatarLoadListener(StarCenterView view, ImageView imageView, int errorBackgroundRes, boolean circular) {
		this.view = view;
		this.imageView = imageView;
		this.errorBackgroundRes = errorBackgroundRes;
		this.circular = circular;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		imageView.setBackgroundResource(errorBackgroundRes);
	}

	@Override
	public void onResponse(ImageContainer container, boolean immediate) {
		Bitmap bitmap = container.getBitmap();
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			imageView.setBackgroundResource(R.drawable.transparent_bg);

			if (circular) {
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				// Target width is the screen width less 26dp, and height keeps the bitmap's aspect
				// ratio: if w is 1000, a 400x300 bitmap gets h = 300*1000/400 = 750.
				int w = ScreenUtils.screenWidth - ScreenUtils.dpToPx(26.0F);
				int h = height * w / width;
				AppUtils.setImageSize(imageView, w, h);
			}
		} else {
			imageView.setBackgroundResource(errorBackgroundRes);
		}
	}
}
