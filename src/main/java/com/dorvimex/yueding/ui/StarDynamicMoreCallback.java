/*
 * Handles load-more replies for the star dynamic feed. A non-empty reply is wrapped into
 * CollectionItems of type 1 and appended to the adapter. An error or an empty reply marks load
 * more as failed and moves page back by one page of 10.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.StarDynamicVideoResponse;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.loader.DataLoader;

import java.util.ArrayList;
import java.util.List;

class StarDynamicMoreCallback extends DataLoader.SimpleListener<StarDynamicVideoResponse>
{
	final PullListContainerView owner;

	StarDynamicMoreCallback(PullListContainerView pullListContainerView)
	{
		owner = pullListContainerView;
	}

	@Override
	public void onError(VolleyError volleyerror, String s)
	{
		owner.listView.loadMoreFailed();
		// Example: page 30 becomes 20 after a failed request.
		owner.page = owner.page - 10;
	}

	@Override
	public void onSuccess(StarDynamicVideoResponse response, String s)
	{
		List<RushOrder> list;
		ArrayList<CollectionItem> arraylist;
		if (response == null || response.getStarDynamicVideoList() == null
				|| response.getStarDynamicVideoList().size() <= 0)
		{
			owner.listView.loadMoreFailed();
			owner.page = owner.page - 10;
			if (owner.isNoDataShown())
				owner.showNoData(owner.context.getString(R.string.default_no_data_tips));
			// Returning early leaves the adapter untouched when nothing usable came back.
			return;
		}
		list = response.getStarDynamicVideoList();
		int j = list.size();
		arraylist = new ArrayList<>();
		for (int i = 0; i < j; i++)
		{
			CollectionItem collectionitem = new CollectionItem();
			collectionitem.setType(1);
			collectionitem.setRushOrder(list.get(i));
			arraylist.add(collectionitem);
		}

		if (owner.adapter != null)
			owner.adapter.appendItems(arraylist);
		// With items present, restoreDivider runs if the no-data state was shown and emptyView
		// exists.
		if (owner.isNoDataShown() && owner.emptyView != null)
			owner.restoreDivider();
	}
}
