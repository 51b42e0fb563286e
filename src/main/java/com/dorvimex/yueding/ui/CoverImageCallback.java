/*
 * Fills an ImageView from an asynchronous image load. A loaded bitmap is shown over a transparent
 * background. A failed load or a result without a bitmap sets the default photo as the background
 * instead.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2;

class CoverImageCallback implements ImageLoader2.ImageLoadListener {
    final ImageView imageView;
    final RechargeEditView rechargeView;

    CoverImageCallback(RechargeEditView rechargeeditview, ImageView imageview) {
        rechargeView = rechargeeditview;
        imageView = imageview;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        imageView.setBackgroundResource(R.drawable.default_photo);
    }

    @Override
    public void onImageLoaded(ImageLoader2.ImageContainer imagecontainer, boolean flag) {
        Bitmap bitmap = imagecontainer.getBitmap();
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            // Switching the background replaces a default photo set by an earlier callback for the
            // same view.
            imageView.setBackgroundResource(R.drawable.transparent_bg);
        } else {
            // A null bitmap is treated the same as a load error.
            imageView.setBackgroundResource(R.drawable.default_photo);
        }
    }
}
