/*
 * Puts a loaded bitmap into an ImageView of the order confirmation view, and uses the given
 * drawable resource instead when the load fails or returns no bitmap.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2;

/**
 * Callback for image load
 * <p/>
 *
 */
class ImageLoadCallback2 implements ImageLoader2.ImageLoadListener {
    final OrderSureView owner;
    final ImageView imageView;
    final int defaultResId;

    ImageLoadCallback2(OrderSureView owner, ImageView imageView, int defaultResId) {
        this.owner = owner;
        this.imageView = imageView;
        this.defaultResId = defaultResId;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The fallback goes into the image itself, not the background, so each caller can pass its
        // own placeholder.
        imageView.setImageResource(defaultResId);
    }

    @Override
    public void onResponse(ImageLoader2.ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response.getBitmap();
        if (null != bitmap) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(defaultResId);
        }
    }
}
