/*
 * Handles the first-page reply for the future-star list, requested by
 * FutureStarPullListener.onRefresh. A non-null list replaces the adapter's items and removes the
 * no-data header if it is showing. It also resets pageIndex to 0, so later load-more requests
 * count from the start again. Errors leave the list untouched.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.FutureStarResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.loader.DataLoader;

import java.util.List;

class FutureStarFirstLoadCallback extends DataLoader.SimpleListener<FutureStarResponse>
{
	final FutureStarPullListener owner;

	FutureStarFirstLoadCallback(FutureStarPullListener futurestarpulllistener)
	{
		owner = futurestarpulllistener;
	}

	@Override
	public void onError(VolleyError volleyerror, String s)
	{
	}

	@Override
	public void onSuccess(FutureStarResponse futurestarresponse, String s)
	{
		List<UserProfile> list = null;
		// A missing response or list shows the no-data tip only when isHeaderShown is true. An
		// empty but non-null list still replaces the items, which clears the list without showing
		// a tip.
		if (futurestarresponse != null && futurestarresponse.getFutureStarInfoList() != null)
		{
			list = futurestarresponse.getFutureStarInfoList();
			if (owner.view.isHeaderShown() && owner.view.noDataView != null)
			{
				owner.view.removeNoDataHeader();
			}
		} else if (owner.view.isHeaderShown())
		{
			owner.view.showNoDataTip(owner.view.context.getString(R.string.default_no_data_tips));
		}
		if (list != null && owner.view.adapter != null)
		{
			owner.view.adapter.replaceItems(list);
			owner.view.pageIndex = 0;
		}
	}
}
