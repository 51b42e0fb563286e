/*
 * Loads an image into an ImageView for the image viewer dialog, using the view's tag as the URL
 * the view currently expects.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2;

/**
 * 图片下载回调
 */
class TaggedImageLoadCallback implements ImageLoader2.ImageLoadListener {
    final ImageView imageView;
    final ImageViewerDialog dialog;

    TaggedImageLoadCallback(ImageViewerDialog imageviewerdialog, ImageView imageview) {
        dialog = imageviewerdialog;
        imageView = imageview;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        imageView.setImageResource(R.drawable.default_bg_small);
    }

    @Override
    public void onImageLoaded(ImageLoader2.ImageContainer imagecontainer, boolean flag) {
        // A tag naming a different URL than this load means the view now expects another image, so
        // the placeholder is shown instead of a stale bitmap. An untagged view accepts any result.
        String s = (String)imageView.getTag();
        if (s != null && !s.equals(imagecontainer.getRequestUrl())) {
            imageView.setImageResource(R.drawable.default_bg_small);
        } else {
            Bitmap bitmap = imagecontainer.getBitmap();
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                // A null bitmap falls back to the same small default as a load error.
                imageView.setImageResource(R.drawable.default_bg_small);
            }
        }
    }
}
