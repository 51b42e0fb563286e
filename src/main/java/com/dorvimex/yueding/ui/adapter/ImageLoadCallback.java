package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

/**
 * Puts a loaded bitmap, or the placeholder, into one ImageView.
 */
class ImageLoadCallback implements ImageLoadListener {
    final BookListAdapter adapter;
    final ImageView imageView;
    final int placeholderRes;

    ImageLoadCallback(BookListAdapter bookListadapter, ImageView imageView, int placeholderRes) {
        this.adapter = bookListadapter;
        this.imageView = imageView;
        this.placeholderRes = placeholderRes;
    }
    
    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        String tag = (String) imageView.getTag();
        // The tag holds the latest URL requested for this view. A response for any other URL is
        // ignored so a recycled row never gets another row's picture. A null tag lets any
        // response through.
        if ((tag != null) && !tag.equals(response.getRequestUrl())) {
            return;
        }
        Bitmap bitmap = response.getBitmap();
        // A response without a bitmap also shows the placeholder.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(placeholderRes);
        }
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors show the placeholder.
        imageView.setImageResource(placeholderRes);
    }
}
