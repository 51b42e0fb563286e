/*
 * Receives the result of one category image load and puts it into the row's ImageView. On an
 * error, or when the response carries no bitmap, it shows the small default background instead.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

class CategoryImageLoadCallback implements ImageLoadListener {
    final ClothesCategoryAdapter adapter;
    final ImageView imageView;

    CategoryImageLoadCallback(ClothesCategoryAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        imageView.setImageResource(R.drawable.default_bg_small);
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean b) {
        // The boolean flag is not read, and a null bitmap from any cause shows the default image.
        Bitmap bitmap = imageContainer.getBitmap();
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.default_bg_small);
        }
    }
}
