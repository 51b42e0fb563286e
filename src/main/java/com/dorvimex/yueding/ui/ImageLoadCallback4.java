/*
 * Image load listener for the match search panel that shows the bitmap or a placeholder. The first
 * cacheable bitmap also becomes the panel's background bitmap, which is announced by message 520
 * after 150 ms.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.imageload.ImageLoader2;

class ImageLoadCallback4 implements ImageLoader2.ImageLoadListener {
   final MatchSearchView panel;
   final ImageView imageView;
   final int placeholderResId;
   final boolean cacheable;

   ImageLoadCallback4(MatchSearchView panel, ImageView imageView, int placeholderResId, boolean cacheable) {
      this.panel = panel;
      this.imageView = imageView;
      this.placeholderResId = placeholderResId;
      this.cacheable = cacheable;
   }

   @Override
   public void onResponse(ImageLoader2.ImageContainer response, boolean isImmediate) {
      Bitmap bitmap = response.getBitmap();
      if (bitmap != null) {
         this.imageView.setImageBitmap(bitmap);
         // Only the first cacheable bitmap is kept. Once bgBitmap is set or bgLoaded is true,
         // later loads just fill their own ImageView.
         if (this.panel.bgBitmap == null && this.cacheable && !this.panel.bgLoaded) {
            this.panel.bgBitmap = bitmap;
            Message msg = new Message();
            msg.what = 520;
            // The message is delayed, so the handler sees bgBitmap already assigned when it runs.
            this.panel.handler.sendMessageDelayed(msg, 150L);
         }
      } else {
         this.imageView.setImageResource(this.placeholderResId);
      }

   }

   @Override
   public void onErrorResponse(VolleyError error) {
      this.imageView.setImageResource(this.placeholderResId);
   }
}
