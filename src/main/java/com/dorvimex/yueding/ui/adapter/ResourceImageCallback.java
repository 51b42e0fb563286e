/*
 * Shows the result of an image load in an ImageView, using a given drawable resource for failures
 * and for replies without a bitmap. Like DefaultPhotoCallback, it compares the view's tag with the
 * reply's request URL, so callers tag the view with the URL before loading; an untagged view
 * accepts any reply.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

/**
 * 加载图片，失败时显示默认资源图片
 */
class ResourceImageCallback implements ImageLoadListener {
  final DynamicStarAdapter adapter;
  final ImageView imageView;
  final int resId;

  ResourceImageCallback(DynamicStarAdapter dynamicstaradapter, ImageView imageview, int i) {
    this.adapter = dynamicstaradapter;
    this.imageView = imageview;
    this.resId = i;
  }

  @Override
  public void onErrorResponse(VolleyError volleyerror) {
    // Also replaces any picture a reused view still shows from its earlier row.
    this.imageView.setImageResource(this.resId);
  }

  @Override
  public void onImageResponse(ImageContainer imagecontainer, boolean flag) {
    String s = (String)this.imageView.getTag();
    // A reply for an older URL must not overwrite the current row, so it is ignored.
    if (s != null && !s.equals(imagecontainer.getRequestUrl())) {
      return;
    } else {
      Bitmap bitmap = imagecontainer.getBitmap();
      if (bitmap != null) {
        this.imageView.setImageBitmap(bitmap);
      } else {
        this.imageView.setImageResource(this.resId);
      }
    }
  }
}
