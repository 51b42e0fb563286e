package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

/**
 * Binds a loaded avatar to a row's ImageView. It shows placeholderRes on error or on an empty
 * bitmap, and ignores responses once the view has moved on to another URL.
 */
class DiscoverImageCallback implements ImageLoadListener {
    final int placeholderRes;
    final ImageView imageView;
    final DiscoverUserAdapter adapter;

    DiscoverImageCallback(DiscoverUserAdapter adapter, ImageView imageView, int placeholderRes) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        imageView.setImageResource(placeholderRes);
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        String url = (String) imageView.getTag();
        // The tag holds the URL the view currently wants. A response for a different URL means the
        // view was rebound, so the response is ignored. A null tag accepts any response.
        if ((url != null) && (!url.equals(response.getRequestUrl()))) {
            return;
        } else {
            Bitmap b = response.getBitmap();
            if (b != null) {
                imageView.setImageBitmap(b);
            } else {
                imageView.setImageResource(placeholderRes);
            }
        }
    }
}
