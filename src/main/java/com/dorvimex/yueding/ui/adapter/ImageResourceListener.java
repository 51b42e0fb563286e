/*
 * Sets a loaded bitmap into an ImageView, using the placeholder resource when loading fails or
 * yields no bitmap; it behaves the same as ImageResourceBackupListener.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

class ImageResourceListener implements ImageLoadListener {
    final ChatMessageAdapter owner;
    final int placeholder;
    final ImageView view;

    ImageResourceListener(ChatMessageAdapter owner, ImageView view, int placeholder) {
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
        // The tag check guards recycled rows: a result is shown only if the view has no tag or its
        // tag equals this request's URL.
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
