/*
 * Pull-list listener for an AutoReplyView. Both gestures post view.refresh() to the view's handler
 * with an 800 ms delay. A refresh also reloads categories with argument 1 at once, and
 * AutoReplyRefreshCallback handles the result.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.view.pulllistview.PullListView;

class AutoReplyRefreshListener implements PullListView.OnRefreshListener {
   final AutoReplyView view;

   AutoReplyRefreshListener(AutoReplyView autoreplyview) {
       this.view = autoreplyview;
   }

   @Override
   public void onLoadMore() {
       view.handler.postDelayed(new DelayedLoadMoreRunnable(this), 800L);
   }

   @Override
   public void onRefresh() {
       view.handler.postDelayed(new DelayedRefreshRunnable(this), 800L);
      ApiManager.getInstance().loadCategory(new AutoReplyRefreshCallback(this), 1);
   }
}
