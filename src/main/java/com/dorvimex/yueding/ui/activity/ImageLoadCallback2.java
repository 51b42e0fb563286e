/*
 * Image-load callback for SeeStarSkillVideoActivity that puts a loaded bitmap into one ImageView,
 * or a flat placeholder colour when loading fails or yields no bitmap.
 */
package com.dorvimex.yueding.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2;

// 图片加载回调
class ImageLoadCallback2 implements ImageLoader2.ImageLoadListener
{

	final SeeStarSkillVideoActivity activity;
	final ImageView view;

	ImageLoadCallback2(final SeeStarSkillVideoActivity activity, final ImageView view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onErrorResponse(final VolleyError error)
	{
		view.setBackgroundColor(Color.parseColor("#bfbfbf")); // 使用默认的颜色，占位用
	}

	@Override
	public void onResponse(final ImageLoader2.ImageContainer response, final boolean isImmediate)
	{
		// The view's tag holds the URL it currently wants, so a response for any other URL is
		// ignored and cannot overwrite the view with an older image.
		final String url = (String ) view.getTag();
		if (url.equals(response.getRequestUrl()))
		{
			final Bitmap bitmap = response.getBitmap();
			if (bitmap != null)
			{
				view.setImageBitmap(bitmap);
				// Replaces the placeholder background once a real bitmap is shown.
				view.setBackgroundResource(R.drawable.transparent_bg);
			} else
			{
				view.setBackgroundColor(Color.parseColor("#bfbfbf"));
			}
		}
	}
}
