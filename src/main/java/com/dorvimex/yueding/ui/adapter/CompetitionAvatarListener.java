package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

/**
 * Ignores a response when the view's tag names a different URL. Shows the placeholder on errors and
 * on a null bitmap. A null tag is not treated as a mismatch, so the response is applied.
 */
final class CompetitionAvatarListener implements ImageLoadListener {
    final CompetitionListAdapter2 adapter;
    final ImageView view;
    final int placeholderRes;

    CompetitionAvatarListener(CompetitionListAdapter2 adapter, ImageView view, int placeholderRes) {
        this.adapter = adapter;
        this.view = view;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        view.setImageResource(placeholderRes);
    }

    @Override
    public void onResponse(ImageContainer response, boolean immediate) {
        String url = (String) view.getTag();
        if (url != null && !url.equals(response.getRequestUrl())) {
            return;
        } else {
            Bitmap bitmap = response.getBitmap();
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else {
                view.setImageResource(placeholderRes);
            }
        }
    }
}
