/*
 * Image-load callback that puts a loaded bitmap into an ImageView, or shows a fixed fallback
 * resource when loading fails or the result no longer fits the view.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2;

class ImageLoadListener implements ImageLoader2.ImageListener {
    final ImageView imageView;
    /**
     * Fallback drawable id, used on error, on a null bitmap and on a url mismatch.
     */
    final int resId;
    final CompetitionDetailView outer;

    ImageLoadListener(CompetitionDetailView competitionDetailView, ImageView imageView, int i) {
        this.outer = competitionDetailView;
        this.imageView = imageView;
        this.resId = i;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        imageView.setImageResource(resId);
    }

    @Override
    public void onResponse(ImageLoader2.ImageContainer response, boolean isImmediate) {
        // The view's tag holds the url it currently expects; an untagged view accepts any
        // response.
        String urlKey = (String) imageView.getTag();
        // The view may have been recycled for another url in the meantime
        if (urlKey == null || urlKey.equals(response.getRequestUrl())) {
            Bitmap bitmap = response.getBitmap();
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                return;
            } else {
                imageView.setImageResource(resId);
                return;
            }
        }
        // Reached only when the tag names another url, e.g. tag b with a response for a: the stale
        // bitmap is dropped and the fallback shown.
        imageView.setImageResource(resId);
    }
}
