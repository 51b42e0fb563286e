/*
 * Image-load callback that sets the loaded bitmap as an ImageView's content, or the placeholder
 * resource on an error or a null bitmap.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

class ImageResourceBackupListener implements ImageLoadListener {
    final ChatMessageAdapter owner;
    final int placeholder;
    final ImageView view;

    ImageResourceBackupListener(ChatMessageAdapter owner, ImageView view, int placeholder) {
        this.owner = owner;
        this.view = view;
        this.placeholder = placeholder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        view.setImageResource(placeholder);
    }

    @Override
    public void onResponse(ImageContainer container, boolean isImmediate) {
        String tag = (String) view.getTag();
        // An untagged view accepts any result, while a tagged one accepts only the response for
        // its current URL, so a late response for a recycled row is dropped.
        if (tag == null || tag.equals(container.getRequestUrl())) {
            Bitmap bitmap = container.getBitmap();
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else {
                view.setImageResource(placeholder);
            }
        }
    }
}
