/*
 * Load listener for the RoundRectImageView pictures of BookStarListAdapter. It resets the view to
 * the placeholder image, then replaces it with the bitmap when the response has one. Errors are
 * ignored, so the view keeps whatever it showed before.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;
import com.dorvimex.yueding.view.RoundRectImageView;

/**
 * 圆角图片回调
 */
class RoundImageCallback implements ImageLoadListener
{
	final BookStarListAdapter adapter;
	
	RoundRectImageView imageView;
	int placeholderRes;
	
	RoundImageCallback(BookStarListAdapter adapter, RoundRectImageView view, int placeholderRes)
	{
		this.adapter = adapter;
		this.imageView = view;
		this.placeholderRes = placeholderRes;
	}
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
	}
	
	@Override
	public void onResponse(ImageContainer response, boolean isImmediate)
	{
		// Unlike the feed's listener, a null tag passes this check and the response is shown. Only
		// a tag naming a different URL rejects the response.
		String tag = (String) imageView.getTag();
		
		// 确保结果属于当前显示的图片
		if (tag != null && !tag.equals(response.getRequestUrl()))
		{ // view已经被重用
			return;
		}
		
		// The placeholder is set before the bitmap check, so a response without a bitmap still
		// leaves the placeholder shown.
		imageView.setImageResource(placeholderRes);
		
		Bitmap bitmap = response.getBitmap();
		if (bitmap != null)
		{
			imageView.setImageBitmap(bitmap);
		}
	}
}
