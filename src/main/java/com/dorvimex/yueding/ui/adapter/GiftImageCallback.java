/*
 * Applies a loaded gift picture to its row and keeps a copy on disk. The ImageView's tag is
 * captured at construction, right after GiftAdapter.loadGiftImage sets it to the request URL, and
 * the bitmap is shown only while the view still carries an equal tag, so a reused row keeps its
 * newer picture. Apart from that check, when no file exists at the gift's path the bitmap is
 * written on a background thread by GiftSaveRunnable.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean2.ShopItem;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;
import com.dorvimex.yueding.thread.ThreadHelper;
import com.dorvimex.yueding.utils.FileUtils;

/**
 * Gift图片加载回调
 */
class GiftImageCallback implements ImageLoadListener {
  final GiftAdapter adapter;
  final ImageView imageView;
  final ShopItem gift;
  final Object tag;

  GiftImageCallback(GiftAdapter giftadapter, ImageView imageview, ShopItem shopitem) {
    this.adapter = giftadapter;
    this.imageView = imageview;
    this.gift = shopitem;
    this.tag = imageview != null ? imageview.getTag() : null;
  }

  @Override
  public void onErrorResponse(VolleyError volleyerror) {}

  @Override
  public void onImageResponse(ImageContainer imagecontainer, boolean flag) {
    Bitmap bitmap = imagecontainer.getBitmap();
    if (bitmap != null) {
      if (this.imageView != null && (this.tag == null ? this.imageView.getTag() == null : this.tag.equals(this.imageView.getTag()))) {
        this.imageView.setImageBitmap(bitmap);
      }
      // 本地没有该礼物图片时在后台保存
      if (!FileUtils.exists(GiftAdapter.getRemoteUrl("" + this.gift.getId()))) {
        ThreadHelper.execute(new GiftSaveRunnable(this, bitmap));
      }
    }
  }
}
