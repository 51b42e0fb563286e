/*
 * Shows a downloaded avatar in an ImageView, but only when the view's tag still equals the URL of
 * the finished request, so a view since tagged with another URL does not get a stale picture. A
 * failed load, a null bitmap or a tag mismatch each set placeholderRes as the view's background,
 * not its image, so any image already set stays in place.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

class AvatarImageCallback implements ImageLoadListener
{
    final UserHomePageView page;
    final ImageView imageView;
    final int placeholderRes;
    
    AvatarImageCallback(UserHomePageView page, ImageView imageView, int placeholderRes)
    {
        this.page = page;
        this.imageView = imageView;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        this.imageView.setBackgroundResource(placeholderRes);
    }

    @Override
    public void onResponse(ImageContainer rep, boolean isImmediate)
    {
        String tag = (String) imageView.getTag();
        if (tag != null && tag.equals(rep.getRequestUrl()))
        {
            Bitmap bitmap = rep.getBitmap();
            if (bitmap != null)
            {
                imageView.setImageBitmap(bitmap);
            }
            else
            {
                imageView.setBackgroundResource(placeholderRes);
            }
        }
        else
        {
            imageView.setBackgroundResource(placeholderRes);
        }
    }
}
