/*
 * Image callback for UnfinishTipsPagerAdapter pages. The view gets the bitmap only when its tag is
 * null or matches the request URL; otherwise it gets the placeholder resource chosen by the
 * adapter.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

class UnfinishTipsImageListener implements ImageLoadListener {
    final UnfinishTipsPagerAdapter adapter;
    final ImageView imageView;
    final int placeImageResId;

    UnfinishTipsImageListener(UnfinishTipsPagerAdapter unfinishTipsPagerAdapter, ImageView imageView, int i) {
        this.adapter = unfinishTipsPagerAdapter;
        this.imageView = imageView;
        this.placeImageResId = i;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        // Errors also fall back to the placeholder, which the adapter passes as ic_unfinish.
        this.imageView.setImageResource(this.placeImageResId);
    }

    @Override
    public void onImageResponse(ImageContainer imageContainer, boolean b) {
        String tag = (String) this.imageView.getTag();
        if (tag == null || tag.equals(imageContainer.getRequestUrl())) {
            Bitmap bitmap = imageContainer.getBitmap();
            if (bitmap != null) {
                this.imageView.setImageBitmap(bitmap);
                return;
            } else {
                this.imageView.setImageResource(this.placeImageResId);
                return;
            }
        }
        // A mismatched tag means the view was retagged for another URL, so it is reset to the
        // placeholder rather than left alone.
        this.imageView.setImageResource(this.placeImageResId);
    }
}
