/*
 * Paints a GalleryAdapter avatar response into its ImageView. It uses the small default background
 * when the request fails and when the response holds no bitmap, so both outcomes leave the cell
 * showing the same placeholder image.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

class GalleryImageListener implements ImageLoadListener {

	final ImageView imageView;
	final GalleryAdapter adapter;
	GalleryImageListener(GalleryAdapter adapter,ImageView imageView){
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
		// A response without a bitmap is handled like an error.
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
