/*
 * Shows a video cover in the held ImageView: a loaded bitmap is set directly, and a load error or
 * a response without a bitmap falls back to the default video background drawable.
 */
package com.dorvimex.yueding.video.widget;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

class CoverImageListener implements ImageLoadListener {
    final VideoPlayView outerView;
    final ImageView imageView;
    
    CoverImageListener(VideoPlayView view, ImageView iv) {
        outerView = view;
        imageView = iv;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
        imageView.setImageResource(R.drawable.default_video_bg);
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response.getBitmap();
        // A response can carry no bitmap, so that case gets the same fallback as an error instead
        // of leaving the view showing whatever it had before.
        if(bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.default_video_bg);
        }
    }
    
};
