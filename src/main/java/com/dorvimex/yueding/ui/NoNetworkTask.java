/*
 * Delayed task for a pull refresh without network: it ends the winning works view's refresh
 * through finishRefresh and shows the campaign_view_no_network toast.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;

class NoNetworkTask implements Runnable {
   final WinningWorksPullListener listener;

   NoNetworkTask(WinningWorksPullListener listener) { this.listener = listener; }

   @Override
   public void run() {
      this.listener.view.finishRefresh();
      AppUtils.showToast(this.listener.view.context, this.listener.view.context.getString(R.string.campaign_view_no_network), 0);
   }
}
