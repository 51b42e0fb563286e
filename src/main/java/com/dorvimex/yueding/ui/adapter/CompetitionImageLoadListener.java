/*
 * Puts the result of an avatar load started by CompetitionListAdapter3.loadAvatar onto the target
 * ImageView, with a placeholder resource as the fallback.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

class CompetitionImageLoadListener implements ImageLoadListener {
    final CompetitionListAdapter3 adapter;
    final ImageView imageView;
    final int placeResId;

    CompetitionImageLoadListener(CompetitionListAdapter3 competitionListAdapter3, ImageView imageView, int i) {
        this.adapter = competitionListAdapter3;
        this.imageView = imageView;
        this.placeResId = i;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
    }

    @Override
    public void onImageResponse(ImageContainer imageContainer, boolean b) {
        // The adapter tags the view with the URL it last asked for. A matching or null tag gets
        // this bitmap, and any other tag only resets the view to the placeholder.
        String tag = (String) this.imageView.getTag();
        if (tag == null || tag.equals(imageContainer.getRequestUrl())) {
            // The placeholder goes first so that a null bitmap still clears the old image.
            this.imageView.setImageResource(this.placeResId);
            Bitmap bitmap = imageContainer.getBitmap();
            if (bitmap != null) {
                this.imageView.setImageBitmap(bitmap);
                return;
            }
            return;
        }
        this.imageView.setImageResource(this.placeResId);
    }
}
