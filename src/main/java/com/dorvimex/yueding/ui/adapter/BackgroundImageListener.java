/*
 * Image-load callback that draws the result as a view's background, falling back to the
 * placeholder resource on an error or a null bitmap.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

class BackgroundImageListener implements ImageLoadListener {
    final ChatMessageAdapter owner;
    final int placeholder;
    final ImageView view;

    BackgroundImageListener(ChatMessageAdapter owner, ImageView view, int placeholder) {
        this.owner = owner;
        this.view = view;
        this.placeholder = placeholder;
    }

    @Override
	public void onErrorResponse(VolleyError error) {
        view.setBackgroundResource(placeholder);
    }

    @Override
	public void onResponse(ImageContainer container, boolean isImmediate) {
        String tag = (String) view.getTag();
        // The result is applied only when the view is untagged or still tagged with this request's
        // URL, so a recycled view does not get an image meant for its earlier row.
        if (tag == null || tag.equals(container.getRequestUrl())) {
            Bitmap bitmap = container.getBitmap();
            if (bitmap != null) {
                view.setBackgroundDrawable(new BitmapDrawable(bitmap));
            } else {
                view.setBackgroundResource(placeholder);
            }
        }
    }
}
