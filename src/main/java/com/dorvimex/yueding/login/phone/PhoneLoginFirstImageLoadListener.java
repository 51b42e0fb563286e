/*
 * Image-load callback that fills a given ImageView with the loaded bitmap, or with the fallback
 * resource defaultResId when loading fails or yields no bitmap.
 */
package com.dorvimex.yueding.login.phone;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2;

class PhoneLoginFirstImageLoadListener implements ImageLoader2.ImageLoadListener {

    final PhoneLoginFirstActivity activity;
    final ImageView imageView;
    final int defaultResId;

    PhoneLoginFirstImageLoadListener(PhoneLoginFirstActivity activity, ImageView imageView, int defaultResId) {
        this.activity = activity;
        this.imageView = imageView;
        this.defaultResId = defaultResId;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        imageView.setImageResource(defaultResId);

    }

    @Override
    public void onSuccess(ImageLoader2.ImageContainer response, boolean b) {
        Bitmap bitmap = response.getBitmap();
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(defaultResId);
        }
    }
}
