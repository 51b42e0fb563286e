/*
 * Image callback for StarWelfareListAdapter rows. The bitmap is shown only when the view's tag is
 * null or equals the request URL, and every other outcome, including errors, shows the
 * default_photo drawable.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

class StarWelfareImageListener implements ImageLoadListener {
    final StarWelfareListAdapter adapter;
    final ImageView imageView;

    StarWelfareImageListener(StarWelfareListAdapter starWelfareListAdapter, ImageView imageView) {
        this.adapter = starWelfareListAdapter;
        this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        this.imageView.setImageResource(R.drawable.default_photo);
    }

    @Override
    public void onImageResponse(ImageContainer imageContainer, boolean b) {
        String tag = (String) this.imageView.getTag();
        // A different tag means the view was rebound to another card, so it is reset to the
        // default photo instead of getting this card's bitmap.
        if (tag == null || tag.equals(imageContainer.getRequestUrl())) {
            Bitmap bitmap = imageContainer.getBitmap();
            if (bitmap != null) {
                this.imageView.setImageBitmap(bitmap);
                return;
            } else {
                this.imageView.setImageResource(R.drawable.default_photo);
                return;
            }
        }
        this.imageView.setImageResource(R.drawable.default_photo);
    }
}
