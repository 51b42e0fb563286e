/*
 * Sets an auto-reply cover from an image load. On failure or a missing bitmap it sets the default
 * photo as the background, which leaves any earlier image bitmap in place.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

class ReplyImageLoadListener implements ImageLoadListener {
    final AutoReplyView2 owner;
    final ImageView imageView;

    ReplyImageLoadListener(AutoReplyView2 view, ImageView imag) {
        owner = view;
        imageView = imag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        imageView.setBackgroundResource(R.drawable.default_photo);
    }

    @Override
    public void onImageLoaded(ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response.getBitmap();
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            // The transparent background replaces any default photo that an earlier failure set,
            // so that photo does not show behind the loaded cover.
            imageView.setBackgroundResource(R.drawable.transparent_bg);
        } else {
            imageView.setBackgroundResource(R.drawable.default_photo);
        }
    }

}
