/*
 * Applies an avatar load result to one image view, using the view's tag as the URL the view now
 * expects. The bitmap is shown only when the tag equals the request URL. An error, a null bitmap,
 * a null tag or a different tag all set the default book-type background instead.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

final class AvatarTagListener implements ImageLoadListener {
    final EnteringCompetitionAdapter adapter;
    final ImageView view;

    AvatarTagListener(EnteringCompetitionAdapter adapter, ImageView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        view.setBackgroundResource(R.drawable.default_book_type_bg);
    }

    @Override
    public void onResponse(ImageContainer response, boolean immediate) {
        // The cast assumes the tag was set to a String URL.
        String url = (String) view.getTag();
        if (url != null && url.equals(response.getRequestUrl())) {
            Bitmap bitmap = response.getBitmap();
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else {
                view.setBackgroundResource(R.drawable.default_book_type_bg);
            }
        } else {
            view.setBackgroundResource(R.drawable.default_book_type_bg);
        }
    }
}
