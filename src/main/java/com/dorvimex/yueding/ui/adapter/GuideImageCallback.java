/*
 * Shows a loaded guide avatar and falls back to the guide default drawable on an error or a null
 * bitmap. Unlike GuardImageCallback it does not compare the view's tag with the request url, so
 * whichever response arrives last sets the image.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;

class GuideImageCallback implements ImageLoadListener {
	GuideImageCallback(GuideGridAdapter adapter, ImageView imageView){
		this.adapter = adapter;
		this.imageView = imageView;
	}
	final GuideGridAdapter adapter;
	
	final ImageView imageView;
	
	@Override
	public void onErrorResponse(VolleyError error) {
		imageView.setImageResource(R.drawable.guide_view_default_drawable);
	}

	@Override
	public void onImageLoaded(ImageContainer response, boolean isImmediate) {
		Bitmap b = response.getBitmap();
		if(b != null){
			imageView.setImageBitmap(b);
		}else{
			imageView.setImageResource(R.drawable.guide_view_default_drawable);
		}
	}
}
