/*
 * Image load listener that shows a loaded bitmap at full screen width in the given ImageView. The
 * height is scaled to keep the bitmap's aspect ratio, and the view is hidden when loading fails or
 * yields no bitmap.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2;
import com.dorvimex.yueding.utils.ScreenUtils;

class CreateCompetitionImageLoader implements ImageLoader2.ImageLoadListener {
    final CreateCompetitionView competitionView;
    final ImageView imageView;

    CreateCompetitionImageLoader(CreateCompetitionView competitionView, ImageView imageView) {
        this.competitionView = competitionView;
        this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void onImageLoaded(ImageLoader2.ImageContainer response, boolean isImmediate) {
        Bitmap bm = response.getBitmap();
        if (bm != null) {
            int mWidth = bm.getWidth();
            int mHeight = bm.getHeight();
            int screenWidth = ScreenUtils.getScreenWidth(competitionView.context);
            // Height keeps the aspect ratio, and multiplying before dividing limits integer
            // rounding: a 400x200 bitmap on a 1080-pixel-wide screen gives 200 * 1080 / 400 = 540.
            int screenHeight = mHeight * screenWidth / mWidth;
            competitionView.setBannerSize(imageView, screenWidth, screenHeight);
            imageView.setImageBitmap(bm);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
