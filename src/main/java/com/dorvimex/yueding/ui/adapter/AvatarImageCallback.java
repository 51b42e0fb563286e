/*
 * Shows the avatar image from a load request in a comment row's ImageView, or the default photo
 * when there is none. The adapter sets the view's tag to the requested URL before loading. The tag
 * check here stops a response for an earlier URL from landing on a row that has since been
 * rebound.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2;

/**
 * 加载请求用户头像的回调
 */
class AvatarImageCallback implements ImageLoader2.ImageLoadListener {

    final CommentListAdapter adapter;
    final ImageView imageView;

    AvatarImageCallback(CommentListAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {}

    @Override
    public void onResponse(ImageLoader2.ImageContainer response, boolean isImmediate) {
        String tag = (String) imageView.getTag();
        // A null tag means nothing has bound the view to a URL, so the response is accepted.
        if (tag == null || tag.equals(response.getRequestUrl())) {
            Bitmap bitmap = response.getBitmap();
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageResource(R.drawable.default_photo);
            }
        } else {
            imageView.setImageResource(R.drawable.default_photo);
        }
    }

}
