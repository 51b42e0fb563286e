package com.dorvimex.yueding.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dorvimex.yueding.itemview.GiftSelItemView;

/**
 * Forwards a gift cell tap to the adapter's item listener.
 */
class GiftClickListener implements View.OnClickListener {
  final GiftAdapter adapter;
  final ViewGroup parent;
  final GiftSelItemView itemView;
  final int position;

  GiftClickListener(GiftAdapter giftadapter, ViewGroup viewgroup, GiftSelItemView giftselitemview, int i) {
    this.adapter = giftadapter;
    this.parent = viewgroup;
    this.itemView = giftselitemview;
    this.position = i;
  }

  @Override
  public void onClick(View view) {
    if (this.adapter.itemClickListener != null) {
      AdapterView.OnItemClickListener onitemclicklistener = this.adapter.itemClickListener;
      // The getView parent must be an AdapterView, or this cast throws.
      AdapterView adapterview = (AdapterView)this.parent;
      GiftSelItemView giftselitemview = this.itemView;
      int i = this.position;
      // The position is the one captured at bind time, and the id is always 0.
      onitemclicklistener.onItemClick(adapterview, giftselitemview, i, 0L);
    }
  }
}
