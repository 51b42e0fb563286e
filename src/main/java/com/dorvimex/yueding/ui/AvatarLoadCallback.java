/*
 * Updates an avatar ImageView when an image request finishes. It compares the view's tag with the
 * request URL so that a reused view does not show a bitmap fetched for an earlier URL.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2;

/**
 * 监听图片加载事件
 */
class AvatarLoadCallback implements ImageLoader2.ImageLoadListener{
    final LoginSelView owner;
    final ImageView imageView;
    final int placeholderRes;

    AvatarLoadCallback(LoginSelView loginSelView, ImageView targetView, int placeholder){
        this.owner = loginSelView;
        this.imageView = targetView;
        this.placeholderRes = placeholder;
    }

    @Override
    public void onErrorResponse(VolleyError error){
    }

    @Override
    public void onImageLoaded(ImageLoader2.ImageContainer container, boolean immediate) {
        String tag = (String)this.imageView.getTag();
        // A non-null tag that differs from the request URL marks the result as stale, so the view
        // keeps only the placeholder.
        if ((tag != null) && (!(tag.equals(container.getRequestUrl())))) {
            this.imageView.setImageResource(this.placeholderRes);
        } else {
            // The placeholder is set first, so a null bitmap still leaves the view showing
            // something.
            this.imageView.setImageResource(this.placeholderRes);
            Bitmap bitmap = container.getBitmap();
            if(bitmap != null)
                this.imageView.setImageBitmap(bitmap);
        }
    }
}
