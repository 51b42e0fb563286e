/*
 * Puts a loaded bitmap into the given ImageView. It falls back to the default drawable resource
 * when loading fails or yields no bitmap.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader;

class ImageLoadCallback3 implements ImageLoader.ImageLoadListener {
    final ShowPushImageView imageView2;
    final ImageView imageView;
    final int defaultResId;

    ImageLoadCallback3(ShowPushImageView imageView2, ImageView imageView, int defaultResId) {
        this.imageView2 = imageView2;
        this.imageView = imageView;
        this.defaultResId = defaultResId;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        imageView.setImageResource(defaultResId);
    }

    @Override
    public void onImageLoaded(ImageLoader.ImageContainer imageContainer, boolean isFromCache) {
        Bitmap bmp = imageContainer.getBitmap();
        if(bmp != null) {
            imageView.setImageBitmap(bmp);
        } else {
            imageView.setImageResource(defaultResId);
        }
    }

}
