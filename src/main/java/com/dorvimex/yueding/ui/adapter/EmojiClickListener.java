/*
 * Forwards a click on one emoji cell to the adapter's item click listener, passing the parent as
 * the AdapterView, the cell, its position and an id of 0. The listener is looked up at click time,
 * so one set after the cell was bound still receives the click.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dorvimex.yueding.itemview.EmojiItemView;

class EmojiClickListener implements View.OnClickListener {
  final EmojiAdapter adapter;
  final ViewGroup parent;
  final EmojiItemView emoji;
  final int position;

  EmojiClickListener(EmojiAdapter emojiadapter, ViewGroup viewgroup, EmojiItemView emojiitemview, int i) {
    this.adapter = emojiadapter;
    this.parent = viewgroup;
    this.emoji = emojiitemview;
    this.position = i;
  }
 
  @Override
  public void onClick(View view) {
    if (this.adapter.itemClickListener != null) {
      AdapterView.OnItemClickListener onitemclicklistener = this.adapter.itemClickListener;
      // The cast requires the parent handed to getView to be an AdapterView, such as the grid that
      // hosts the cells.
      AdapterView adapterview = (AdapterView)this.parent;
      EmojiItemView emojiitemview = this.emoji;
      int i = this.position;
      onitemclicklistener.onItemClick(adapterview, emojiitemview, i, 0L);
    }
  }
}
