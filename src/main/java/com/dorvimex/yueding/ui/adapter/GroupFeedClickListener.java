/*
 * Reports a click on one feed cell to the adapter's FeedItemClickListener with the position and
 * item captured at bind time; the listener is read at click time, and the click is ignored while
 * it is null.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean.FeedItem;

class GroupFeedClickListener implements View.OnClickListener {
  final GroupFeedAdapter adapter;
  final int position;
  final FeedItem item;

  GroupFeedClickListener(GroupFeedAdapter groupfeedadapter, int i, FeedItem feeditem) {
    this.adapter = groupfeedadapter;
    this.position = i;
    this.item = feeditem;
  }

  @Override
  public void onClick(View view) {
    if (this.adapter.listener != null)
      this.adapter.listener.onItemClick(this.position, this.item);
  }
}
