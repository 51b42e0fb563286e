package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

/**
 * Puts the loaded avatar into the view, or the default resource on an error or a null bitmap. A
 * response whose URL differs from the view's tag is ignored.
 */
final class AvatarLoadListener2 implements ImageLoadListener {
    final InComeRankAdapter adapter;
    final ImageView view;
    final int defaultResId;

    AvatarLoadListener2(InComeRankAdapter adapter, ImageView view, int defaultResId) {
        this.adapter = adapter;
        this.view = view;
        this.defaultResId = defaultResId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        view.setImageResource(defaultResId);
    }

    @Override
    public void onResponse(ImageContainer response, boolean immediate) {
        Object tag = view.getTag();
        if (tag != null && !tag.equals(response.getRequestUrl())) {
            return;
        }
        Bitmap bitmap = response.getBitmap();
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageResource(defaultResId);
        }
    }
}
