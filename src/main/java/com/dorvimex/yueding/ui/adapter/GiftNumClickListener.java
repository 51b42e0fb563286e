/*
 * Forwards a click on one quantity cell to the adapter's item click listener, passing the parent
 * as the AdapterView, the cell, its position and an id of 0. The listener is read at click time,
 * and the click does nothing while it is null.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dorvimex.yueding.itemview.GiftNumItemView;

class GiftNumClickListener implements View.OnClickListener {
  final GiftNumAdapter adapter;
  final ViewGroup parent;
  final GiftNumItemView itemView;
  final int position;

  GiftNumClickListener(GiftNumAdapter giftnumadapter, ViewGroup viewgroup, GiftNumItemView giftnumitemview, int i) {
    this.adapter = giftnumadapter;
    this.parent = viewgroup;
    this.itemView = giftnumitemview;
    this.position = i;
  }
 
  @Override
  public void onClick(View view) {
    if (this.adapter.itemClickListener != null) {
      AdapterView.OnItemClickListener onitemclicklistener = this.adapter.itemClickListener;
      AdapterView adapterview = (AdapterView)this.parent;
      GiftNumItemView giftnumitemview = this.itemView;
      int i = this.position;
      onitemclicklistener.onItemClick(adapterview, giftnumitemview, i, 0L);
    }
  }
}
