/*
 * Shows a downloaded avatar in one ImageView, and falls back to the default photo drawable as the
 * background when the load fails or returns no bitmap.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2;

/**
 * 头像下载回调
 * <p/>
 *
 */
class AvatarLoadCallback2 implements ImageLoader2.ImageLoadListener  {

    final MyInfoEditView owner;
    final ImageView imageView;

    AvatarLoadCallback2(MyInfoEditView owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        imageView.setBackgroundResource(R.drawable.default_photo);
    }

    @Override
    public void onResponse(ImageLoader2.ImageContainer response, boolean isImmediate) {
        // A response can carry no bitmap; then the default photo is set as the background instead
        // of leaving the view blank.
        Bitmap bitmap = response.getBitmap();
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            // The transparent background replaces any earlier default photo, so it no longer shows
            // around the loaded image.
            imageView.setBackgroundResource(R.drawable.transparent_bg);
        } else {
            imageView.setBackgroundResource(R.drawable.default_photo);
        }
    }
}
