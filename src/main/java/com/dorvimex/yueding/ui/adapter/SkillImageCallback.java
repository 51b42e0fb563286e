/*
 * Applies an image result to one ImageView for StarSkillAdapter2, using the view's tag to detect
 * that the view was rebound.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageListener;

/**
 * Callbacks for loading images for {@link StarSkillAdapter2}
 *
 */
class SkillImageCallback implements ImageListener
{
	final StarSkillAdapter2 adapter;
	final ImageView view;
	final int defaultResId;
	
	SkillImageCallback(StarSkillAdapter2 adapter, ImageView imageView, int defaultResId)
	{
		this.adapter = adapter;
		this.view = imageView;
		this.defaultResId = defaultResId;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		// On an error the default is shown as the background, not as the image content.
		view.setBackgroundResource(defaultResId);
	}

	@Override
	public void onImageLoaded(ImageContainer container, boolean isImmediate)
	{
		// StarSkillAdapter2.loadImage sets the tag to the requested URL. If the view has since
		// been bound to another URL, the result is dropped and the default background is shown
		// instead.
		String tag = (String) view.getTag();
		if (tag != null && tag.equals(container.getRequestUrl()))
		{
			Bitmap bitmap = container.getBitmap();
			if (bitmap != null)
			{
				view.setImageBitmap(bitmap);
			}
			else
			{
				// load default bitmap
				view.setBackgroundResource(defaultResId);
			}
		}
		else
		{
			view.setBackgroundResource(defaultResId);
		}
	}
	
}
