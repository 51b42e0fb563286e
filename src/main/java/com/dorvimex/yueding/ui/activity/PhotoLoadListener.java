/*
 * Puts the result of an ImageLoader2 request into one ImageView. It falls back to the
 * default_bg_small drawable on an error, on a null bitmap, or when the view's tag names a
 * different URL.
 */
package com.dorvimex.yueding.ui.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2;

class PhotoLoadListener implements ImageLoader2.ImageLoadListener {

    final PhotoFullScreenActivity activity;

    final ImageView imageView;

    PhotoLoadListener(PhotoFullScreenActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        imageView.setImageResource(R.drawable.default_bg_small);
    }

    @Override
    public void onResponse(ImageLoader2.ImageContainer imageContainer, boolean immediate) {
        String tag = (String) imageView.getTag();
        // The view's tag is compared with the URL this response was requested for. A non-null tag
        // that differs gets the placeholder instead of this bitmap, and a null tag counts as a
        // match.
        if (tag != null && !tag.equals(imageContainer.getRequestUrl())) {
            imageView.setImageResource(R.drawable.default_bg_small);
        } else {
            Bitmap bitmap = imageContainer.getBitmap();
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageResource(R.drawable.default_bg_small);
            }
        }
    }
}
