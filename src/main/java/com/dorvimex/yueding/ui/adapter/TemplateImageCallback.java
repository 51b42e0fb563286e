/*
 * Puts a loaded picture into a TemplateAdapter item's image, falling back to a default drawable on
 * an error or an empty result.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageListener;

/**
 * ImageCallbacks for {@link TemplateAdapter}
 *
 */
class TemplateImageCallback implements ImageListener
{
	final TemplateAdapter adapter;
	final ImageView imageView;
	
	TemplateImageCallback(
			final TemplateAdapter adapter, 
			ImageView imageView)
	{
		this.adapter = adapter;
		this.imageView = imageView;
	}
	
	public void onErrorResponse(VolleyError error)
	{
		imageView.setImageResource(R.drawable.default_bg_small);;
	}

	public void onImageLoaded(ImageContainer container, boolean isImmediate)
	{
		
		// Unlike SkillImageCallback, this makes no tag check, so the result is applied to whatever
		// item the view shows now.
		Bitmap bitmap = container.getBitmap();
		if (bitmap != null)
		{
			imageView.setImageBitmap(bitmap);
		}
		else
		{
			// load default bitmap
			imageView.setImageResource(R.drawable.default_bg_small);
		}
	}
	

}
