/*
 * Image load listener for one HomeNewAdapter view, applying a loaded bitmap only while the view's
 * url tag still matches the request. The placeholder resource is fixed at construction and shown
 * before any bitmap.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2;

class HomeNewImageCallback implements ImageLoader2.ImageLoadListener {

    final ImageView imageView;
    final int placeholderRes;
    final HomeNewAdapter adapter;

    HomeNewImageCallback(HomeNewAdapter hmna, ImageView iv, int res) {
        adapter = hmna;
        imageView = iv;
        placeholderRes = res;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }

    @Override
    public void onImageLoaded(ImageLoader2.ImageContainer response, boolean isImmediate) {
        // A stale response leaves the view untouched. The placeholder is set first so a null
        // bitmap never leaves the previous image.
        String tag = (String) imageView.getTag();
        // A null tag counts as a match, so the response is applied.
        if (tag != null && !tag.equals(response.getRequestUrl())) {
            return;
        } else {
            imageView.setImageResource(placeholderRes);
            Bitmap bm = response.getBitmap();
            if (bm != null) {
                imageView.setImageBitmap(bm);
            }
        }
    }
}
