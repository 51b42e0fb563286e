/*
 * Applies an asynchronously loaded bitmap to one image view and falls back to the default photo
 * background on a failed load or a missing bitmap.
 */
package com.dorvimex.yueding.ui.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2;

class ImageLoadCallback implements ImageLoader2.ImageLoadListener {
    final ChatActivity activity;
    final ImageView imageView;

    ImageLoadCallback(ChatActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // On error the default background is set without checking the view's tag.
        imageView.setBackgroundResource(R.drawable.default_photo);
    }

    @Override
    public void onResponse(ImageLoader2.ImageContainer response, boolean isLoaded) {
        String tag = (String) imageView.getTag();
        // A result is applied only when the view has no tag or its tag equals this request's URL.
        // When a view has been reused for another URL, a late result for the old URL is dropped.
        if (tag == null || tag.equals(response.getRequestUrl())) {
            Bitmap bitmap = response.getBitmap();
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                // A transparent background replaces any placeholder once the bitmap is shown.
                imageView.setBackgroundResource(R.drawable.transparent_bg);
            } else {
                imageView.setBackgroundResource(R.drawable.default_photo);
            }
        }
    }
}
