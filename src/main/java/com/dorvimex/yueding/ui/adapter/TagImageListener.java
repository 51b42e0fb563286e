/*
 * Delivers an image response to a StarPagerAdapter ImageView, first checking that the view's tag
 * still equals the response URL. On an error, an empty bitmap or a mismatched tag, the view gets
 * the default image resource given to the constructor.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

class TagImageListener implements ImageLoadListener {

	final ImageView imageView;
	final int defaultImage;
	final StarPagerAdapter adapter;
	TagImageListener(StarPagerAdapter starPagerAdapter,ImageView imageView, int defaultImage){
		 this.adapter = starPagerAdapter;
		 this.imageView = imageView;
		 this.defaultImage = defaultImage;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		imageView.setImageResource(defaultImage);
		
	}

	@Override
	public void onResponse(ImageContainer response, boolean isImmediate) {
	    String tag = (String) imageView.getTag();
        // A view re-tagged for another URL after this request started gets the default image, not
        // this response's bitmap; a null tag counts as a mismatch.
        if (tag != null && tag.equals(response.getRequestUrl()))
        {
    		Bitmap bitmap = response.getBitmap();
    		if(bitmap != null)
    		{
    			imageView.setImageBitmap(bitmap);
    		}
    		else
    		{
    			imageView.setImageResource(defaultImage);
    		}
        }
        else
        {
            imageView.setImageResource(defaultImage);
        }
		
	}

}
