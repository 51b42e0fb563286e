/*
 * Handles the first-page reply for the star dynamic feed in PullListContainerView. Each RushOrder
 * in the reply is wrapped in a CollectionItem of type 1. The resulting list either replaces the
 * adapter's items or seeds a new DynamicFeedAdapter, and page is then reset to 0. Errors change
 * nothing.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.StarDynamicVideoResponse;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.DynamicFeedAdapter;

import java.util.ArrayList;
import java.util.List;

class StarDynamicLoadCallback extends DataLoader.SimpleListener<StarDynamicVideoResponse>
{
	final PullListContainerView owner;

	StarDynamicLoadCallback(PullListContainerView pullListContainerView)
	{
		owner = pullListContainerView;
	}

	@Override
	public void onError(VolleyError volleyerror, String s)
	{
	}

	@Override
	public void onSuccess(StarDynamicVideoResponse response, String s)
	{
		ArrayList<CollectionItem> arraylist;
		List<RushOrder> list;
		int j;
		arraylist = null;
		list = null;
		if (response != null && response.getStarDynamicVideoList() != null
				&& response.getStarDynamicVideoList().size() > 0)
		{
			list = response.getStarDynamicVideoList();
			j = list.size();
			arraylist = new ArrayList<>();
			// Wraps each order in its own CollectionItem and keeps the reply's order.
			for (int i = 0; i < j; i++)
			{
				CollectionItem collectionitem = new CollectionItem();
				collectionitem.setType(1);
				collectionitem.setRushOrder(list.get(i));
				arraylist.add(collectionitem);
			}

			// Items arrived, so restoreDivider runs when the no-data state is showing and
			// emptyView exists.
			if (owner.isNoDataShown() && owner.emptyView != null)
				owner.restoreDivider();
		} else
		{
			// A null or empty reply shows the no-data tip, but only while isNoDataShown returns
			// true.
			if (owner.isNoDataShown())
				owner.showNoData(owner.context.getString(R.string.default_no_data_tips));
		}
		if (list != null)
		{
			if (owner.adapter != null)
			{
				owner.adapter.replaceItems(arraylist);

			} else
			{
				// A new adapter is only created here; this method does not pass it to listView.
				owner.adapter = new DynamicFeedAdapter(owner.context, arraylist);
			}

			owner.page = 0;
		}
	}
}
