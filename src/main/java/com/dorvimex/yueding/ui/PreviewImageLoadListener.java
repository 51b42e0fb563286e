/*
 * Fills an ImageView from an image load and falls back to a fixed drawable resource when the load
 * fails or yields no bitmap. AuthView uses it for the preview of authPhotoUrl.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

class PreviewImageLoadListener implements ImageLoadListener {

    final AuthView owner;

    final ImageView imageView;

    final int defaultResId;

    PreviewImageLoadListener(AuthView view, ImageView imaget, int defaultId) {
        owner = view;
        imageView = imaget;
        defaultResId = defaultId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        imageView.setImageResource(defaultResId);
    }

    @Override
    public void onImageLoaded(ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response.getBitmap();
        // A null bitmap gets the same default image as an error.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(defaultResId);
        }
    }

}
