package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

/**
 * Image callback that ignores a response no longer matching the view. Otherwise it sets the
 * placeholder first, then the bitmap if the response has one.
 */
class AvatarLoadListener3 implements ImageLoadListener {
    final int placeholderRes;
    final ImageView imageView;
    final BookTypeAdapter adapter;

    AvatarLoadListener3(BookTypeAdapter adapter, ImageView imageView, int placeholderRes) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // The tag holds the URL last requested for this view. A null tag is treated as a match.
        String url = (String) imageView.getTag();
        // The original URL has been changed, which means the current
        // Bitmap is not up to date
        if (url != null && !url.equals(response.getRequestUrl())) {
            return;
        }
        // Setting the placeholder first means a response without a bitmap leaves the placeholder
        // showing.
        imageView.setImageResource(placeholderRes);
        Bitmap bm = response.getBitmap();
        if (bm != null) {
            imageView.setImageBitmap(bm);
        }
    }
}
