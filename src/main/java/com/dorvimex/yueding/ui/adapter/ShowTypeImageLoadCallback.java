/*
 * Puts a loaded card picture into its ImageView. On an error or a missing bitmap it shows the
 * small default background instead.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

class ShowTypeImageLoadCallback implements ImageLoadListener {
    final ShowTypeAdapter adapter;
    final ImageView imageView;

    ShowTypeImageLoadCallback(ShowTypeAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        imageView.setImageResource(R.drawable.default_bg_small);
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean b) {
        Object tag = imageView.getTag();
        // If the view has been rebound to another url in the meantime, the response is dropped.
        // For example, a view tagged with url B ignores a late result for url A. An untagged view
        // accepts any response.
        if (tag != null && !tag.equals(imageContainer.getRequestUrl())) {
            return;
        }
        Bitmap bitmap = imageContainer.getBitmap();
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.default_bg_small);
        }
    }
}
