/*
 * Drives pull gestures on the home best list: each gesture posts an 800 ms task and requests
 * category 1 in pages of 24. Refresh always asks from offset 0, while load-more first adds 24 to
 * owner.page, so 0 becomes 24 for the second page.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.view.pulllistview.PullListView;

class HomeBestPullListener implements PullListView.OnRefreshListener {
	final HomeBestView owner;

	HomeBestPullListener(HomeBestView homeBestView) {
		this.owner = homeBestView;
	}

	@Override
	public void onRefresh() {
		owner.handler.postDelayed(new HomeBestRefreshTask(this), 800L);
		ApiManager.getInstance().loadByCategory(
				new HomeBestRefreshCallback(this), 1, 0L,
				24);
	}

	@Override
	public void onLoadMore() {
		owner.handler.postDelayed(new HomeBestDelayTask(this), 800L);
		owner.page += 24;
		ApiManager.getInstance().loadByCategory(
				new HomeBestLoadMoreCallback(this), 1, owner.page,
				24);
	}
}
