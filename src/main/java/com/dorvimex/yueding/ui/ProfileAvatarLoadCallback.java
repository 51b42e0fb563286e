/*
 * Puts the loaded avatar bitmap into the image view with a transparent background. When loading
 * fails or succeeds without a bitmap, it sets the default photo as background instead.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2;

class ProfileAvatarLoadCallback implements ImageLoader2.ImageLoadListener {
	final MyInfoView myInfoView;
	final ImageView imageView;

	ProfileAvatarLoadCallback(MyInfoView myinfoview, ImageView imageview) {
	    myInfoView = myinfoview;
	    imageView = imageview;
	}

	@Override
	public void onErrorResponse(VolleyError volleyerror) {
	    imageView.setBackgroundResource(R.drawable.default_photo);
	}

	@Override
	public void onImageLoaded(ImageLoader2.ImageContainer imagecontainer, boolean flag) {
	    Bitmap bitmap = imagecontainer.getBitmap();
	    if (bitmap != null) {
	        imageView.setImageBitmap(bitmap);
	        // Switching the background to transparent removes any default photo background left by
	        // an earlier callback on the same view.
	        imageView.setBackgroundResource(R.drawable.transparent_bg);
	    } else {
	        imageView.setBackgroundResource(R.drawable.default_photo);
	    }
	}
}
