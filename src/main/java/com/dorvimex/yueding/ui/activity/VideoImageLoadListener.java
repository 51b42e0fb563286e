/*
 * Shows a loaded image in an ImageView of the video detail screen, with a small default picture on
 * error or when no bitmap arrives.
 */
package com.dorvimex.yueding.ui.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2;

class VideoImageLoadListener implements ImageLoader2.ImageLoadListener {
    final VideoDetailByIdActivity activity;
    final ImageView imageView;

    VideoImageLoadListener(VideoDetailByIdActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        imageView.setImageResource(R.drawable.default_bg_small);
    }

    @Override
    public void onImageLoaded(ImageLoader2.ImageContainer response, boolean isImmediate) {
        // Unlike the fullscreen and live listeners, this one does not compare the view's tag with
        // the request URL, so every response is applied.
        Bitmap bitmap = response.getBitmap();
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.default_bg_small);
        }
    }
}
