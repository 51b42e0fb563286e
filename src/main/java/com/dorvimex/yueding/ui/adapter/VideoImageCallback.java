/*
 * Puts a loaded video cover into its ImageView, or the placeholder resource chosen by the adapter.
 * The placeholder is used when the load fails, when no bitmap comes back, or when the view's tag
 * no longer matches the response URL because the row was rebound. A null tag accepts any response.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2;

/**
 * 视频封面加载监听
 */
class VideoImageCallback implements ImageLoader2.ImageLoadListener {

    final CompetitionListAdapter adapter;
    final ImageView imageView;
    final int placeholderRes;

    VideoImageCallback(CompetitionListAdapter adapter, ImageView imageView, int placeholderRes) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.placeholderRes = placeholderRes;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // Unlike the avatar callback, a failed load replaces the current image with the
        // placeholder.
        imageView.setImageResource(placeholderRes);
    }

    @Override
    public void onResponse(ImageLoader2.ImageContainer response, boolean isImmediate) {
        String tag = (String) imageView.getTag();
        if (tag == null || tag.equals(response.getRequestUrl())) {
            Bitmap bitmap = response.getBitmap();
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageResource(placeholderRes);
            }
        } else {
            imageView.setImageResource(placeholderRes);
        }
    }

}
