/*
 * Drives refresh and paging for the video list. Each action posts a done task 800 ms later and
 * requests 10 videos for the list's type.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.view.pulllistview.PullListView;

class VideoRefreshListener implements PullListView.OnRefreshListener {

	final VideoListView owner;
	
	VideoRefreshListener(VideoListView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRefresh() {
		owner.handler.postDelayed(new RefreshDoneTask2(this), 800);
		owner.offset = 0;
		ApiManager.getInstance().loadWindow(new RefreshResponseCallback(this), owner.offset, 10, owner.type);
	}

	@Override
	public void onLoadMore() {
		owner.handler.postDelayed(new LoadMoreDoneTask3(this), 800);
		// Load-more moves the offset forward by 10 before the request; the second page asks from
		// 10 and the third from 20.
		owner.offset = owner.offset + 10;
		ApiManager.getInstance().loadWindow(new LoadMoreResponseCallback(this), owner.offset, 10, owner.type);
	}

}
