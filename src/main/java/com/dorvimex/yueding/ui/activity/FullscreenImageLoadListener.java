/*
 * Applies a loaded image to an ImageView on the fullscreen screen. It falls back to a grey
 * background when loading fails or returns no bitmap.
 */
package com.dorvimex.yueding.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2;

class FullscreenImageLoadListener implements ImageLoader2.ImageLoadListener {
    final VideoFullscreenActivity activity;
    final ImageView imageView;

    FullscreenImageLoadListener(VideoFullscreenActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        imageView.setBackgroundColor(Color.parseColor("#bfbfbf"));
    }

    @Override
    public void onImageLoaded(ImageLoader2.ImageContainer response, boolean isImmediate) {
        // The view's tag holds the URL it currently wants. A response for any other URL is
        // ignored, so a rebound view keeps its newer image.
        String url = (String) imageView.getTag();
        if (url.equals(response.getRequestUrl())) {
            Bitmap bitmap = response.getBitmap();
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                // Once a bitmap is shown, a transparent background replaces the grey placeholder.
                imageView.setBackgroundResource(R.drawable.transparent_bg);
            } else {
                imageView.setBackgroundColor(Color.parseColor("#bfbfbf"));
            }
        }
    }
}
