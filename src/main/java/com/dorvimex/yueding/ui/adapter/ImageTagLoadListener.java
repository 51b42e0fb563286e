/*
 * Applies an image result to an ImageView owned by SkillStarListAdapter. It falls back to the
 * default_photo drawable on errors or a missing bitmap.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

class ImageTagLoadListener implements ImageLoadListener {
    final SkillStarListAdapter host;
    final ImageView imageView;

    ImageTagLoadListener(SkillStarListAdapter skillStarListAdapter, ImageView imageView) {
        this.host = skillStarListAdapter;
        this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        // A failed load shows the default photo whatever the view's current tag is, so it can
        // overwrite a view already rebound to another URL.
        this.imageView.setImageResource(R.drawable.default_photo);
    }

    @Override
    public void onImageResponse(ImageContainer imageContainer, boolean b) {
        String str = (String) this.imageView.getTag();
        // A different tag means the view now belongs to another row, so this late result is
        // dropped. A null tag is accepted.
        if (str != null && !str.equals(imageContainer.getRequestUrl())) {
            return;
        } else {
            // Reached for a matching or null tag; a null bitmap gets the default photo.
            Bitmap bitmap = imageContainer.getBitmap();
            if (bitmap != null) {
                this.imageView.setImageBitmap(bitmap);
            } else {
                this.imageView.setImageResource(R.drawable.default_photo);
            }
        }
    }
}
