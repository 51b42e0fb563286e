/*
 * Applies a finished avatar load to one SkillStarAdapter row's ImageView, falling back to the
 * default photo drawable on error or when no bitmap arrives. It relies on
 * SkillStarAdapter.loadAvatar setting the view's tag to the request URL before the load starts,
 * and a view with no tag accepts any reply.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

/**
 * 默认头像图片加载回调
 */
class DefaultPhotoCallback implements ImageLoadListener {
  final SkillStarAdapter adapter;
  final ImageView imageView;

  DefaultPhotoCallback(SkillStarAdapter skillstaradapter, ImageView imageview) {
    this.adapter = skillstaradapter;
    this.imageView = imageview;
  }

  @Override
  public void onErrorResponse(VolleyError volleyerror) {
    // Any failed load replaces whatever the reused row showed before with the default photo.
    this.imageView.setImageResource(R.drawable.default_photo);
  }

  @Override
  public void onImageResponse(ImageContainer imagecontainer, boolean flag) {
    // Recycled rows get a new tag; a reply whose URL no longer matches is ignored.
    String s = (String)this.imageView.getTag();
    if (s != null && !s.equals(imagecontainer.getRequestUrl())) {
      return;
    } else {
      Bitmap bitmap = imagecontainer.getBitmap();
      if (bitmap != null) {
        this.imageView.setImageBitmap(bitmap);
      } else {
        // A reply whose URL matches but carries no bitmap also gets the default photo.
        this.imageView.setImageResource(R.drawable.default_photo);
      }
    }
  }
}
