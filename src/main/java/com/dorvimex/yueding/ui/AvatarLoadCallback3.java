/*
 * Image load listener that puts a loaded bitmap into one ImageView. It falls back to a fixed
 * placeholder drawable when the response carries no bitmap or the load fails, so a failed load
 * still leaves a defined image in the view.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2;

class AvatarLoadCallback3 implements ImageLoader2.ImageLoadListener {
   final VideoLivingEntranceView view;
   final ImageView imageView;
   final int placeholderResId;

   AvatarLoadCallback3(VideoLivingEntranceView view, ImageView imageView, int placeholderResId) {
      this.view = view;
      this.imageView = imageView;
      this.placeholderResId = placeholderResId;
   }

   @Override
   public void onResponse(ImageLoader2.ImageContainer response, boolean isImmediate) {
      Bitmap bitmap = response.getBitmap();
      if (bitmap != null) {
         this.imageView.setImageBitmap(bitmap);
      } else {
         // A response with a null bitmap gets the same placeholder as an error response.
         this.imageView.setImageResource(this.placeholderResId);
      }

   }

   @Override
   public void onErrorResponse(VolleyError error) {
      this.imageView.setImageResource(this.placeholderResId);
   }
}
