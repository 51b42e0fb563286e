/*
 * Gestures for MessageView's list. A refresh posts the done task and reloads the view. Load-more
 * reads the next ten stored message records from MsgCenterManager and appends them to the adapter.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.bean2.PushMessage.MsgEntity;
import com.dorvimex.yueding.model.MsgCenterManager;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.List;

class PullListener implements PullListView.OnRefreshListener {
	final MessageView view;
	
	PullListener(MessageView view) {
		this.view = view;
	}
	
	@Override
    public void onRefresh() {
    	view.handler.postDelayed(new MessageViewRefreshDoneTask(this), 800);
    	view.refresh();
    }

    @Override
    public void onLoadMore() {
    	view.handler.postDelayed(new MessageViewLoadDoneTask(this), 800);
		// page is advanced first and the read uses it; a null or empty result moves it back, e.g.
		// a failed read at page 20 returns it to 10.
		view.page += 10;
		List<MsgEntity> datas = MsgCenterManager.loadRecords(view.page, 10, 6);
		if (datas != null && datas.size() > 0) {
			if (view.adapter != null) {
				view.adapter.addItems(datas);
				view.adapter.notifyDataSetChanged();
			}
		}else {
			view.listView.loadMoreFailed();
			view.page -= 10;
		}
    }
}
