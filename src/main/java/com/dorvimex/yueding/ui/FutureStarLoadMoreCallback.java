/*
 * Handles replies to load-more requests for the future-star list.
 * FutureStarPullListener.onLoadMore raises pageIndex by 10 before it sends the request. On an
 * error or an empty page this callback takes the 10 back and marks the load as failed, so the next
 * attempt asks for the same offset. Non-empty pages are appended to the adapter.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.FutureStarResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.loader.DataLoader;

import java.util.List;

class FutureStarLoadMoreCallback extends DataLoader.SimpleListener<FutureStarResponse>
{
	final FutureStarPullListener owner;

	FutureStarLoadMoreCallback(FutureStarPullListener futurestarpulllistener)
	{
		owner = futurestarpulllistener;
	}

	@Override
	public void onError(VolleyError volleyerror, String s)
	{
		FutureStarListView futurestarlistview = owner.view;
		// Example: pageIndex went from 10 to 20 for this request, and the failure returns it to
		// 10.
		futurestarlistview.pageIndex = futurestarlistview.pageIndex - 10;
		owner.view.listView.loadMoreFailed();
	}

	@Override
	public void onSuccess(FutureStarResponse futurestarresponse, String s)
	{
		List<UserProfile> list = null;
		// An empty list is treated the same as a missing one and goes to the rollback branch.
		if (futurestarresponse != null && futurestarresponse.getFutureStarInfoList() != null
				&& futurestarresponse.getFutureStarInfoList().size() > 0)
		{
			list = futurestarresponse.getFutureStarInfoList();
		}
		if (list != null)
		{
			if (owner.view.adapter != null)
			{
				owner.view.adapter.appendItems(list);
			}
			// Items arrived, so any no-data header shown earlier is removed.
			if (owner.view.isHeaderShown() && owner.view.noDataView != null)
			{
				owner.view.removeNoDataHeader();
			}
		} else
		{
			FutureStarListView futurestarlistview = owner.view;
			futurestarlistview.pageIndex = futurestarlistview.pageIndex - 10;
			owner.view.listView.loadMoreFailed();
			if (owner.view.isHeaderShown())
			{
				owner.view.showNoDataTip(owner.view.context.getString(R.string.default_no_data_tips));
			}
		}
	}
}
