/*
 * Fills an ImageView from an image request with the loaded bitmap when there is one, and otherwise
 * with the placeholder resource. A failed request also shows the placeholder.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2;

class ImageLoadCallback implements ImageLoader2.ImageLoadListener{
    final LeftMenuView owner;
    final ImageView imageView;
    final int placeholderRes;
    final boolean fadeIn;

    ImageLoadCallback(LeftMenuView menuView, ImageView targetView, int placeholder, boolean animate){
        this.owner = menuView;
        this.imageView = targetView;
        this.placeholderRes = placeholder;
        this.fadeIn = animate;
    }

    @Override
    public void onErrorResponse(VolleyError error){
        // A failed request falls back to the placeholder, so the view does not keep whatever it
        // showed before.
        this.imageView.setImageResource(this.placeholderRes);
    }

    @Override
    public void onImageLoaded(ImageLoader2.ImageContainer container, boolean immediate){
        Bitmap bitmap = container.getBitmap();
        if(bitmap != null){
            this.imageView.setImageBitmap(bitmap);
            if(this.fadeIn) {
            }
        }
        else{
            // A container with no bitmap is treated like a failure and gets the placeholder.
            this.imageView.setImageResource(this.placeholderRes);
        }
    }
}
