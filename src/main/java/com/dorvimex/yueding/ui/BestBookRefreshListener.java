/*
 * Pull-list listener for BestBookView that checks connectivity before each gesture. Without a
 * network it only posts a runnable after 800 ms; for a refresh that is NoNetworkRunnable, which
 * ends the refresh and shows a toast. With a network it posts the finishing runnable and starts
 * reloadData or loadMore at once.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.view.pulllistview.PullListView;

class BestBookRefreshListener implements PullListView.OnRefreshListener {
   final BestBookView view;

    BestBookRefreshListener(BestBookView bestbookview) {
       this.view = bestbookview;
   }

   @Override
   public void onLoadMore() {
      if(!NetworkUtils.isNetworkAvailable(view.context))
          view.handler.postDelayed(new NetworkErrorRunnable(this), 800L);
      else {
          view.handler.postDelayed(new RefreshRunnable2(this), 800L);
          view.loadMore();
      }
   }

   @Override
   public void onRefresh() {
      if(!NetworkUtils.isNetworkAvailable(view.context))
          view.handler.postDelayed(new NoNetworkRunnable(this), 800L);
      else {
          view.handler.postDelayed(new RefreshRunnable(this), 800L);
          view.reloadData();
      }
   }
}
