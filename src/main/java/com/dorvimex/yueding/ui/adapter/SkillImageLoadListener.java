/*
 * Receives the result of one thumbnail load that SkillAdapter.loadImage started for one ImageView.
 * An error and a null bitmap both show default_bg_small. A loaded bitmap is applied only if the
 * view's tag does not name a different URL.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

class SkillImageLoadListener implements ImageLoadListener {

    // ===========================================================
    // Constants
    // ===========================================================

    // ===========================================================
    // Fields
    // ===========================================================

    final SkillAdapter owner;

    /**
     * The view the load was started for. Because AutoReplyItemView rows are recycled, it may be
     * showing another skill by the time the result arrives.
     */
    final ImageView imageView;

    // ===========================================================
    // Constructors
    // ===========================================================

    SkillImageLoadListener(SkillAdapter owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors skip the tag check and set the placeholder directly.
        imageView.setImageResource(R.drawable.default_bg_small);
    }

    @Override
    public void onImageLoaded(ImageContainer container, boolean isTransition) {
        Object tag = imageView.getTag();
        // A non-null tag that differs from the request URL means the view was rebound, so the
        // result is dropped. A null tag does not block the result.
        if (tag != null && !tag.equals(container.getRequestUrl())) {
            return;
        }
        Bitmap bitmap = container.getBitmap();
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // A null bitmap gets the same placeholder as an error.
            imageView.setImageResource(R.drawable.default_bg_small);
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

}
