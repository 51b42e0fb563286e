/*
 * Pull list listener for the winning works view that checks the network on every pull. Without
 * network it only posts a task for 800 ms later. With network it posts the follow-up task for 800
 * ms later and starts refreshData or loadMore at once.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.view.pulllistview.PullListView;

class WinningWorksPullListener implements PullListView.OnRefreshListener {
   final com.dorvimex.yueding.ui.WinningWorksView view;

   WinningWorksPullListener(com.dorvimex.yueding.ui.WinningWorksView view) { this.view = view; }

   @Override
   public void onRefresh() {
      if (!NetworkUtils.isNetworkAvailable(this.view.context)) {
         // NoNetworkTask ends the refresh and shows a no-network toast.
         this.view.handler.postDelayed(new com.dorvimex.yueding.ui.NoNetworkTask(this), 800L);
      } else {
         // RefreshFinishTask ends the refresh after 800 ms while refreshData runs.
         this.view.handler.postDelayed(new RefreshFinishTask(this), 800L);
         this.view.refreshData();
      }

   }

   @Override
   public void onLoadMore() {
      if (!NetworkUtils.isNetworkAvailable(this.view.context)) {
         this.view.handler.postDelayed(new com.dorvimex.yueding.ui.CampaignNoNetworkTask(this), 800L);
      } else {
         this.view.handler.postDelayed(new CampaignRefreshTask(this), 800L);
         this.view.loadMore();
      }

   }
}
