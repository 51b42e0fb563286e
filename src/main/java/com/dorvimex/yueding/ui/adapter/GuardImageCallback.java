package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;

/**
 * Shows an avatar or, on an error or a null bitmap, the placeholder given by the adapter. A
 * response for a url the view no longer shows is ignored.
 */
class GuardImageCallback implements ImageLoadListener {
	GuardImageCallback(GuardListAdapter adapter, ImageView imageView, int placeholderResId){
		this.adapter = adapter;
		this.imageView = imageView;
		this.placeholderResId = placeholderResId;
	}
	final GuardListAdapter adapter;
	
	final ImageView imageView;
	
	final int placeholderResId;
	
	@Override
	public void onErrorResponse(VolleyError error) {
		imageView.setImageResource(placeholderResId);
	}

	@Override
	public void onImageLoaded(ImageContainer response, boolean isImmediate) {
		// The view may have been recycled for another url in the meantime
		String url = (String)imageView.getTag();
		// A null tag counts as a match, so the bitmap is shown.
		if(url != null && !url.equals(response.getRequestUrl())){
			return;
		}else{
			Bitmap b = response.getBitmap();
    		if(b != null){
    			imageView.setImageBitmap(b);
    		}else{
    			imageView.setImageResource(placeholderResId);
    		}
		}
	}
}
