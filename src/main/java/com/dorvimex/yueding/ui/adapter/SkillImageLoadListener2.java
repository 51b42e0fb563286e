/*
 * Sizes a loaded banner image to the screen width minus a 12.5 dp margin on each side, keeping the
 * bitmap's aspect ratio. It then reports the resulting height to the listener of the
 * BannerAdapter. Load errors and null bitmaps show white_bg instead.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2;
import com.dorvimex.yueding.utils.ScreenUtils;

class SkillImageLoadListener2 implements ImageLoader2.ImageLoadListener {

    final BannerAdapter holder;
    
    final ImageView image;
    
    SkillImageLoadListener2(BannerAdapter holder, ImageView image) {
        this.holder = holder;
        this.image = image;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        image.setImageResource(R.drawable.white_bg);
    }

    @Override
    public void onResponse(ImageLoader2.ImageContainer response, boolean arg1) {
        Bitmap bitmap = response.getBitmap();
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.width = ScreenUtils.screenWidth - ScreenUtils.dpToPx(12.5f) * 2;
            // Multiplying before dividing keeps precision. For example, a 750x300 bitmap in a 1006
            // px width gives 300*1006/750 = 402 px.
            params.height = height * (params.width) / width;

            // enabled is set and the height is reported only when a listener is attached, and this
            // happens before the new size is applied to the view.
            if (holder.listener != null) {
                holder.enabled = true;
                holder.listener.onBannerClick(params.height);
            }

            image.setLayoutParams(params);
            image.setImageBitmap(bitmap);
        } else {
            image.setImageResource(R.drawable.white_bg);
        }
    }
}
