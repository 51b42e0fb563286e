/*
 * Sets an ImageView from an image-load result: a matching bitmap is shown, while an error or a
 * missing bitmap shows the small default background.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

class AvatarLoadListener implements ImageLoadListener {
	final AutoReplyAdapter owner ;
    final ImageView imageView ;
    AvatarLoadListener(AutoReplyAdapter adapter,ImageView imageView) {
    	this.owner = adapter ;
        this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        imageView.setImageResource(R.drawable.default_bg_small);
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        Object tag = imageView.getTag();
        // Recycled rows can get a late response for a URL they no longer show; a tagged view only
        // accepts the response whose request URL equals its tag, and an untagged view accepts any.
        if (tag != null && !tag.equals(response.getRequestUrl())) {
            return;
        }
        Bitmap image = response.getBitmap();
        if (image != null) {
            imageView.setImageBitmap(image);
        } else {
            imageView.setImageResource(R.drawable.default_bg_small);
        }
    }
}
