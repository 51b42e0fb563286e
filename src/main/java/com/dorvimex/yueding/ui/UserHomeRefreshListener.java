/*
 * Drives refresh and paging for a user home list. Each action schedules a runnable 800 ms later
 * and requests 10 items for the star's user through ApiManager.uploadBlock.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.view.pulllistview.PullListView;

class UserHomeRefreshListener implements PullListView.OnRefreshListener {
	final UserHomeChildView owner;
	
	UserHomeRefreshListener(UserHomeChildView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRefresh() {
		owner.handler.postDelayed(new FinishRefreshTask(this), 800);
		owner.offset = 0l;
		ApiManager.getInstance().uploadBlock(new CustomListRefreshCallback2(this), owner.starInfo.getUserId(), 
					1, owner.offset, 10, -1);
	}

	@Override
	public void onLoadMore() {
		owner.handler.postDelayed(new CustomListRefreshRunnable(this), 800);
		// Load-more uses the adapter's current item count as the offset; with 20 items shown, it
		// requests from offset 20. dynamicAdapter must already exist here.
		owner.offset = owner.dynamicAdapter.getCount();
		ApiManager.getInstance().uploadBlock(new CustomListLoadMoreCallback2(this), 
				owner.starInfo.getUserId(), 1, owner.offset, 10, -1);
	}
}
