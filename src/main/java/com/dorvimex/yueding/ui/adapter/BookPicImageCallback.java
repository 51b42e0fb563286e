package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

/**
 * 图片加载回调，失败时显示默认图，url不匹配时忽略
 */
class BookPicImageCallback implements ImageLoadListener {

		private final ImageView imageView;
		private int defaultResId;

		public BookPicImageCallback(ImageView imageView,int defaultResId) {
			this.imageView = imageView;
			this.defaultResId = defaultResId;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			imageView.setImageResource(defaultResId);
		}

		@Override
		public void onResponse(ImageContainer response, boolean isImmediate) {
			String url = (String)imageView.getTag();
			// The tag holds the url this view last asked for. A different url means the view was
			// recycled, so the response is ignored. A null tag counts as a match.
			if((url!=null)&&(!url.equals(response.getRequestUrl()))){
				return;
			}else{
				Bitmap bitmap = response.getBitmap();
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				} else {
					imageView.setImageResource(defaultResId);
				}
			}
		}
	}
