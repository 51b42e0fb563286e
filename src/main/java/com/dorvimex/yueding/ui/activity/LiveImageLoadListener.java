/*
 * Puts a downloaded image on an ImageView of the live screen and falls back to a placeholder
 * background resource.
 */
package com.dorvimex.yueding.ui.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2;

class LiveImageLoadListener implements ImageLoader2.ImageLoadListener {
    final VideoLivingActivity activity;
    final ImageView imageView;
    final int placeholderResId;

    LiveImageLoadListener(VideoLivingActivity activity, ImageView imageView, int placeholderResId) {
        this.activity = activity;
        this.imageView = imageView;
        this.placeholderResId = placeholderResId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        imageView.setBackgroundResource(placeholderResId);
    }

    @Override
    public void onImageLoaded(ImageLoader2.ImageContainer response, boolean isImmediate) {
        String url = (String) imageView.getTag();
        // The tag must equal the requested URL. A null tag or a response for another URL shows the
        // placeholder instead of the bitmap.
        if (url != null && url.equals(response.getRequestUrl())) {
            Bitmap bitmap = response.getBitmap();
            if (bitmap != null) {
                // A bitmap goes to the image layer and the placeholder to the background layer;
                // neither call clears the other.
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setBackgroundResource(placeholderResId);
            }
        } else {
            imageView.setBackgroundResource(placeholderResId);
        }
    }
}
