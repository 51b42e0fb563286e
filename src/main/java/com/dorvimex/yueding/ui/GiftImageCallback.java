/*
 * Puts a loaded gift image into its ImageView, falling back to the default_bg_small drawable both
 * when the request fails and when the response carries no bitmap. No tag is compared, so every
 * response it receives updates the view, and the fallback uses setImageResource, replacing the
 * image itself.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

class GiftImageCallback implements ImageLoadListener
{
    final VideoLiveGiftView giftView;
    final ImageView imageView;
    
    GiftImageCallback(VideoLiveGiftView giftView, ImageView imageView)
    {
        this.giftView = giftView;
        this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        imageView.setImageResource(R.drawable.default_bg_small);
    }

    @Override
    public void onResponse(ImageContainer container, boolean isImmediate)
    {
        Bitmap bitmap = container.getBitmap();
        if(bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.default_bg_small);
        }
    }
}
