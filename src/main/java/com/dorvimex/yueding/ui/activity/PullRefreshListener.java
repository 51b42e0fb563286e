/*
 * Pull-list listener for RightMenuChildActivity: refresh reloads the list, load-more pages through
 * MsgCenterManager ten records at a time, and both schedule the activity's stopRefresh 800 ms
 * later.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.bean2.PushMessage;
import com.dorvimex.yueding.model.MsgCenterManager;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.List;

class PullRefreshListener implements PullListView.OnRefreshListener
{

	final RightMenuChildActivity activity;

	PullRefreshListener(final RightMenuChildActivity activity) {
		this.activity = activity;
	}

	/**
	 *  下拉刷新时的回调处理
	 */
	@Override
	public void onRefresh()
	{
		activity.handler.postDelayed(new StopLoadingTask(this), 800);
		activity.refreshList();
	}

	/**
	 *  底部滚动加载的处理，需要判断页号
	 */
	@Override
	public void onLoadMore()
	{
		activity.handler.postDelayed(new StopRefreshingTask(this), 800);
		// The offset is advanced before loading; menu types other than 1 and 2 leave result null
		// and take the rollback branch.
		activity.pageOffset += 10;
		List<PushMessage.MsgEntity> result = null;
		switch (activity.menuType)
		{
		case 1:
			result = MsgCenterManager.loadRecords(activity.pageOffset, 10, 8);
			break;
		case 2:
			result = MsgCenterManager.loadRecords(activity.pageOffset, 10, 9);
			break;
		}

		if (result != null && result.size() > 0)
		{
			if (activity.adapter != null)
			{
				activity.adapter.addItems(result);
				activity.adapter.notifyDataSetChanged();
			}
		} else
		{
			// set no more data
			activity.listView.stopLoadMore();
			// Rolls the offset back so a later load-more asks for the same page again, e.g. 20
			// goes to 30 and back to 20.
			activity.pageOffset -= 10;
		}
	}
}
