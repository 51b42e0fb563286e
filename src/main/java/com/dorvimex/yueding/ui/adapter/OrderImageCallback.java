package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

/**
 * Sets the loaded bitmap, or default_bg_small on error or an empty bitmap. Unlike
 * DiscoverImageCallback, it applies every response without comparing the view's URL tag.
 */
class OrderImageCallback implements ImageLoadListener {
    final OrderListAdapter owner;
    final ImageView imageView;

    OrderImageCallback(OrderListAdapter owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        imageView.setImageResource(R.drawable.default_bg_small);
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        Bitmap b = response.getBitmap();
        if (b != null) {
            imageView.setImageBitmap(b);
        } else {
            imageView.setImageResource(R.drawable.default_bg_small);
        }
    }
}
