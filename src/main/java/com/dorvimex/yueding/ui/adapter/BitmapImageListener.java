/*
 * Receives image load results for BitmapGalleryAdapter and paints them into one ImageView. It
 * falls back to the small default background when the request fails or when the response carries
 * no bitmap.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

class BitmapImageListener implements ImageLoadListener {

	final ImageView imageView;
	final BitmapGalleryAdapter adapter;
	
	BitmapImageListener(BitmapGalleryAdapter adapter,ImageView imageView){
		 this.adapter = adapter;
		 this.imageView = imageView;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		imageView.setImageResource(R.drawable.default_bg_small);
		
	}

	@Override
	public void onResponse(ImageContainer response, boolean isImmediate) {
		Bitmap bitmap = response.getBitmap();
		// An empty response is handled like a failure, so the view shows the placeholder rather
		// than nothing.
		if(bitmap != null)
		{
			imageView.setImageBitmap(bitmap);
		}
		else
		{
			imageView.setImageResource(R.drawable.default_bg_small);
		}
		
	}

}
