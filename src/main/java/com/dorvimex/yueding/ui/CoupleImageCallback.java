/*
 * Receives one image load for CoupleBannerView and writes it into the ImageView it was created
 * for. Errors and missing bitmaps show the placeholder resource. A loaded bitmap is shown, and the
 * view is resized to the column width with a proportional height.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2;

class CoupleImageCallback implements ImageLoader2.ImageLoadListener {
    final CoupleBannerView outer;
    final ImageView imageView;
    final int placeholderRes;

    CoupleImageCallback(CoupleBannerView couplebannerview, ImageView imageview, int i) {
        this.outer = couplebannerview;
        this.imageView = imageview;
        this.placeholderRes = i;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        imageView.setImageResource(placeholderRes);
    }

    @Override
    public void onResponse(ImageLoader2.ImageContainer imagecontainer, boolean flag) {
        String tag = (String) imageView.getTag();
        // If the view's tag now holds a different URL, this response is stale and the placeholder
        // is shown instead; a null tag is accepted as a match.
        if (tag != null && !tag.equals(imagecontainer.getRequestUrl())) {
            this.imageView.setImageResource(this.placeholderRes);
        } else {
            Bitmap bitmap = imagecontainer.getBitmap();
            if (bitmap != null) {
                this.imageView.setImageBitmap(bitmap);
                int width = bitmap.getWidth();
                // Keeps the aspect ratio. Example: a 600x400 bitmap in a 508px column gets height
                // 400*508/600 = 338 after truncation.
                int height = (int) (bitmap.getHeight() * outer.itemWidth / width);
                this.outer.applyImageSize(this.imageView, (int) this.outer.itemWidth, height);
            } else {
                imageView.setImageResource(this.placeholderRes);
            }
        }
    }
}
