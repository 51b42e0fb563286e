/*
 * Fills the star dynamic feed after a refresh. Both success and error hide the loading view and
 * build CollectionItems of type 1 from a reply list. Both then set owner.loading from the page
 * size and attach the adapter to listView, creating a DynamicFeedAdapter only when none exists.
 * When the typed reply is missing or empty, the list comes from ApiManager.loadObject applied to
 * the string argument.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.StarDynamicVideoResponse;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.DynamicFeedAdapter;

import java.util.ArrayList;
import java.util.List;

class StarDynamicRefreshCallback extends DataLoader.SimpleListener<StarDynamicVideoResponse>
{
	final PullListContainerView owner;

	StarDynamicRefreshCallback(PullListContainerView pullListContainerView)
	{
		owner = pullListContainerView;
	}

	@Override
	public void onError(VolleyError volleyerror, String s)
	{
		ArrayList<CollectionItem> arraylist;
		List<RushOrder> list;
		owner.loadingView.setVisibility(8);
		// On error the string argument is parsed by loadObject. A null result leaves both lists
		// null and, unlike onSuccess, shows no no-data tip.
		StarDynamicVideoResponse response = ApiManager.getInstance().loadObject(s,
				StarDynamicVideoResponse.class);
		list = null;
		if (response != null)
		{
			list = response.getStarDynamicVideoList();
			// A null list inside the response gives zero iterations and an empty arraylist, while
			// list stays null, so loading becomes false.
			int j = list == null ? 0 : list.size();
			arraylist = new ArrayList<>();
			for (int i = 0; i < j; i++)
			{
				CollectionItem collectionitem = new CollectionItem();
				collectionitem.setType(1);
				collectionitem.setRushOrder(list.get(i));
				arraylist.add(collectionitem);
			}
		} else
		{
			arraylist = null;
		}

		// A full page means more items may follow
		if (list != null && list.size() % 10 == 0)
			owner.loading = true;
		else
			owner.loading = false;
		// An existing adapter is kept as it is, so the items built here are used only when the
		// adapter is first created.
		if (owner.adapter == null)
			owner.adapter = new DynamicFeedAdapter(owner.context, arraylist);
		owner.listView.setAdapter(owner.adapter);
	}

	@Override
	public void onSuccess(StarDynamicVideoResponse response, String pos)
	{
		ArrayList<CollectionItem> arraylist;
		List<RushOrder> list;
		int j;
		owner.loadingView.setVisibility(8);
		arraylist = null;
		list = null;
		// A non-null reply whose list is empty also takes the fallback path below.
		if (response != null && response.getStarDynamicVideoList() != null
				&& response.getStarDynamicVideoList().size() > 0)
		{
			list = response.getStarDynamicVideoList();
			j = list.size();
			arraylist = new ArrayList<>();
			for (int i = 0; i < j; i++)
			{
				CollectionItem collectionitem = new CollectionItem();
				collectionitem.setType(1);
				collectionitem.setRushOrder(list.get(i));
				arraylist.add(collectionitem);

			}

		} else
		{
			// The string argument, named pos here, is what loadObject turns into a response.
			response = ApiManager.getInstance().loadObject(pos, StarDynamicVideoResponse.class);
			if (response != null)
			{
				list = response.getStarDynamicVideoList();
				j = list == null ? 0 : list.size();
				arraylist = new ArrayList<>();
				for (int i = 0; i < j; i++)
				{
					CollectionItem collectionitem1 = new CollectionItem();
					collectionitem1.setType(1);
					collectionitem1.setRushOrder(list.get(i));
					arraylist.add(collectionitem1);
				}

			} else
			{
				// The no-data tip is shown only when the fallback also yields nothing.
				owner.showNoData(owner.context.getString(R.string.default_no_data_tips));
			}

		}
		// A list of 10 or 20 sets loading true and a list of 7 sets it false. An empty list also
		// sets it true, since 0 % 10 is 0.
		if (list != null && list.size() % 10 == 0)
			owner.loading = true;
		else
			owner.loading = false;
		if (owner.adapter == null)
			owner.adapter = new DynamicFeedAdapter(owner.context, arraylist);
		owner.listView.setAdapter(owner.adapter);
	}
}
