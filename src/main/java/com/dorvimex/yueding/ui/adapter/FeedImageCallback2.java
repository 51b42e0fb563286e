/*
 * Image-load listener for the avatars that DynamicFeedAdapter.loadImage requests. The adapter tags
 * each ImageView with the requested URL before loading. This listener draws a bitmap only when the
 * response's request URL still equals that tag. On a mismatch, a missing bitmap or an error, it
 * sets the placeholder as the view's background instead.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

/**
 * 监听网络图片加载
 */
class FeedImageCallback2 implements ImageLoadListener
{
	final DynamicFeedAdapter adapter;
	
	ImageView imageView;
	int placeholderRes;
	
	FeedImageCallback2(DynamicFeedAdapter adapter,ImageView view, int placeholderRes)
	{
		this.adapter = adapter;
		this.imageView = view;
		this.placeholderRes = placeholderRes;
	}
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		imageView.setBackgroundResource(placeholderRes);
	}
	
	@Override
	public void onResponse(ImageContainer response, boolean isImmediate)
	{
		// A null tag or a different URL means the recycled view now belongs to another row.
		// Drawing this bitmap would then put the wrong avatar there.
		String tag = (String) imageView.getTag();
		
		// 确保结果属于当前显示的图片
		if (tag == null || !tag.equals(response.getRequestUrl()))
		{ // view已经被重用
			imageView.setBackgroundResource(placeholderRes);
			return;
		}
		
		Bitmap bitmap = response.getBitmap();
		
		if (bitmap != null)
		{
			imageView.setImageBitmap(bitmap);
		}
		else
		{
			imageView.setBackgroundResource(placeholderRes);
		}
	}
}
