/*
 * Fills the photo view of a card confirmation once an image request finishes, falling back to a
 * drawable resource whenever the load fails or returns no bitmap.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

class CardSureImageCallback implements ImageLoadListener {
    final CardSureView card;
    final ImageView photo;
    final int defaultRes;

    CardSureImageCallback(CardSureView card, ImageView photo, int defaultRes) {
        this.card = card;
        this.photo = photo;
        this.defaultRes = defaultRes;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        photo.setImageResource(defaultRes);
    }

    @Override
    public void onResponse(ImageContainer container, boolean isImmediate) {
        // A response can arrive without a bitmap, so a null bitmap is treated the same as an error
        // and shows defaultRes; the isImmediate flag is not consulted.
        Bitmap b = container.getBitmap();
        if (b != null) {
            photo.setImageBitmap(b);
        } else {
            photo.setImageResource(defaultRes);
        }
    }
}
