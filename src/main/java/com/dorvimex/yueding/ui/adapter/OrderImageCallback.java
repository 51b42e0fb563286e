package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

/**
 * Sets the loaded bitmap, or default_bg_small on error or an empty bitmap. A response whose URL
 * differs from the view's URL tag is ignored.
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
        Object tag = imageView.getTag();
        if (tag != null && !tag.equals(response.getRequestUrl())) {
            return;
        }
        Bitmap b = response.getBitmap();
        if (b != null) {
            imageView.setImageBitmap(b);
        } else {
            imageView.setImageResource(R.drawable.default_bg_small);
        }
    }
}
