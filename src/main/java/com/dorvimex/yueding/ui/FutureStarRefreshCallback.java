/*
 * Fills the future-star list after a refresh request. Both success and error hide the loading view
 * and take a list from the reply, or from ApiManager.loadObject applied to the string argument.
 * Both then set isLoading for FutureStarRefreshDoneRunnable and attach the adapter to listView,
 * creating the adapter from the list only when none exists yet.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.FutureStarResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.SkillStarAdapter;

import java.util.List;

class FutureStarRefreshCallback extends DataLoader.SimpleListener<FutureStarResponse>
{
	final FutureStarListView view;
	
	FutureStarRefreshCallback(FutureStarListView futurestarlistview)
	{
		view = futurestarlistview;
	}

	@Override
	public void onError(VolleyError volleyerror, String s)
	{
		view.loadingView.setVisibility(8);
		// On error there is no typed response, so loadObject turns the string passed to the
		// callback into one. A null result shows the no-data tip and leaves the list null.
		FutureStarResponse futurestarresponse = (FutureStarResponse)ApiManager.getInstance()
				.loadObject(s, com.dorvimex.yueding.bean.FutureStarResponse.class);
		List<UserProfile> list;
		if (futurestarresponse != null)
		{
			list = futurestarresponse.getFutureStarInfoList();
		} else
		{
			view.showNoDataTip(view.context.getString(R.string.default_no_data_tips));
			list = null;
		}
		// A full page means more items may follow
		if (list != null && list.size() % 10 == 0)
		{
			view.isLoading = true;
		} else
		{
			view.isLoading = false;
		}
		// An existing adapter is reused as it is, so this reply's list reaches the screen only
		// when the adapter is first created here. setAdapter runs every time.
		if (view.adapter == null)
		{
			view.adapter = new SkillStarAdapter(view.context, list);
		}
		view.listView.setAdapter(view.adapter);
	}

	@Override
	public void onSuccess(FutureStarResponse futurestarresponse, String s)
	{
		List<UserProfile> list;
		view.loadingView.setVisibility(8);
		// A null response or list falls back to loadObject on the string argument, the same path
		// onError takes.
		if (futurestarresponse != null && futurestarresponse.getFutureStarInfoList() != null)
		{
			list = futurestarresponse.getFutureStarInfoList();
		} else
		{
			FutureStarResponse futurestarresponse1 = (FutureStarResponse)ApiManager
					.getInstance().loadObject(s,
							com.dorvimex.yueding.bean.FutureStarResponse.class);
			if (futurestarresponse1 != null)
			{
				list = futurestarresponse1.getFutureStarInfoList();
			} else
			{
				view.showNoDataTip(view.context.getString(R.string.default_no_data_tips));
				list = null;
			}
		}
		// Because 0 % 10 is 0, an empty list sets isLoading true, just like a full page of 10 or
		// 20. A list of 7 sets it false and so leads to setNoMoreData.
		if (list != null && list.size() % 10 == 0)
		{
			view.isLoading = true;
		} else
		{
			view.isLoading = false;
		}
		if (view.adapter == null)
		{
			view.adapter = new SkillStarAdapter(view.context, list);
		}
		view.listView.setAdapter(view.adapter);
	}
}
