package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

/**
 * Image callback for pager items. The view shows the bitmap only while its tag still equals the
 * response URL; otherwise it shows the placeholder.
 */
class PageImageLoadListener implements ImageLoadListener {
    final ImageView imageView;

    final int placeholder;

    final BookPagerAdapter pager;

    PageImageLoadListener(BookPagerAdapter pager, ImageView iv, int placeholder) {
        this.pager = pager;
        this.imageView = iv;
        this.placeholder = placeholder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any load failure falls back to the placeholder.
        imageView.setImageResource(placeholder);
    }

    /**
     * Shows the loaded bitmap if the view still expects this URL,
     * otherwise the placeholder.
     * 
     * @param response
     *            The image container
     * @param isImmediate
     *            True if this was an immediate response
     */
    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        String recordedUrl = (String) imageView.getTag();
        // A null tag counts as a mismatch here and shows the placeholder. The tag being null stops
        // the bitmap from showing.
        if (recordedUrl != null && recordedUrl.equals(response.getRequestUrl())) {
            Bitmap bitmap = response.getBitmap();
            if (bitmap != null)
                imageView.setImageBitmap(bitmap);
            else
                imageView.setImageResource(placeholder);

        } else {
            imageView.setImageResource(placeholder);
        }
    }
}
