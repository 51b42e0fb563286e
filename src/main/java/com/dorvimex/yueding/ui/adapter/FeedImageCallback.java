/*
 * Shows the loaded picture of one feed item in its ImageView, and falls back to a transparent
 * background when the load fails or returns no bitmap. It does not compare the view's tag with the
 * request URL; each reply is applied to the view it was created with.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

/**
 * 视频feed位列表 图片加载回调
 */
class FeedImageCallback implements ImageLoadListener {
  final GroupFeedAdapter adapter;
  final ImageView imageView;

  FeedImageCallback(GroupFeedAdapter groupfeedadapter, ImageView imageview) {
    this.adapter = groupfeedadapter;
    this.imageView = imageview;
  }

  @Override
  public void onErrorResponse(VolleyError volleyerror) {
    this.imageView.setImageResource(R.drawable.transparent_bg);
  }

  @Override
  public void onImageResponse(ImageContainer imagecontainer, boolean flag) {
    Bitmap bitmap = imagecontainer.getBitmap();
    if (bitmap != null)
      this.imageView.setImageBitmap(bitmap);
    else
      this.imageView.setImageResource(R.drawable.transparent_bg);
  }
}
