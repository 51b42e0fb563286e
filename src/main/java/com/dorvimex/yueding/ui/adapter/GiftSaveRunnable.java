/*
 * Encodes a gift bitmap to bytes and writes them to the path GiftAdapter.getRemoteUrl builds from
 * the gift id; GiftImageCallback hands it to ThreadHelper so this work stays off the calling
 * thread.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;

import com.dorvimex.yueding.utils.FileUtils;

class GiftSaveRunnable implements Runnable {
  final GiftImageCallback callback;
  final Bitmap bitmap;

  GiftSaveRunnable(GiftImageCallback giftimagecallback, Bitmap bitmap) {
    this.callback = giftimagecallback;
    this.bitmap = bitmap;
  }

  @Override
  public void run() {
    FileUtils.writeToFile(FileUtils.bitmapToBytes(this.bitmap), GiftAdapter.getRemoteUrl("" + this.callback.gift.getId()));
  }
}
