/*
 * Applies an image that loads in the background to one ImageView in the group chat. When the load
 * fails or yields no bitmap, it falls back to the default photo background.
 */
package com.dorvimex.yueding.ui.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2;

class GroupChatImageListener implements ImageLoader2.ImageLoadListener {
    
    /**
     * activity
     */
    final GroupChatActivity activity;
    
    /**
     * view
     */
    final ImageView view;
    
    /**
     * @param activity
     * @param view
     */
    GroupChatImageListener(final GroupChatActivity activity,
        final ImageView view) {
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public void onErrorResponse(final VolleyError error) {
        this.view.setBackgroundResource(R.drawable.default_photo);
    }
    
    @Override
    public void onImageLoaded(final ImageLoader2.ImageContainer response,
        final boolean isImmediate) {
        // The view's tag holds the URL it currently wants, so a result for a different URL is
        // dropped, while an untagged view accepts any result.
        final String uniqueTag = (String) this.view.getTag();
        
        //tag为空或与图片url一致时才设置图片
        if (null == uniqueTag
            || uniqueTag.equals(response.getRequestUrl())) {
            final Bitmap bitmap = response.getBitmap();
            if (null != bitmap) {
                this.view.setImageBitmap(bitmap);
                // The transparent background replaces any default photo left by an earlier
                // failure.
                this.view.setBackgroundResource(R.drawable.transparent_bg);
            } else {
                this.view.setBackgroundResource(R.drawable.default_photo);
            }
        }
    }
}
