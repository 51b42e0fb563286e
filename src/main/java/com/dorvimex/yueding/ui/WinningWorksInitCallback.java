/*
 * Handles the first load of the winning works list: it hides the loading view, wraps each returned
 * RushOrder in a type-4 CollectionItem, decides from the page size whether more pages may exist
 * and binds the adapter to the list. On a network error it still parses the content string that
 * comes with the error as a RewardInfoResponse, so that text can fill the list. On success with no
 * items it parses the content the same way before falling back to the no-data tips.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.RewardInfoResponse;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.ui.adapter.DynamicFeedAdapter;

import java.util.ArrayList;
import java.util.List;

class WinningWorksInitCallback extends SimpleListener<RewardInfoResponse> {

	final WinningWorksView view;
	@Override
	public void onError(VolleyError volleyerror, String content) {
	    view.loadingView.setVisibility(8);
	    // Both stay null when the content cannot be parsed, so the adapter may then be built with
	    // a null list.
	    List<RushOrder> list = null;
	    RewardInfoResponse rewardinforesponse = (RewardInfoResponse)ApiManager.getInstance().loadObject(content, com.dorvimex.yueding.bean.RewardInfoResponse.class);
	    ArrayList arraylist = null;
	    if (rewardinforesponse != null) {
	        list = rewardinforesponse.getRewardInfos();
	        arraylist = new ArrayList();
	        	// A parsed response without an item list yields an empty arraylist here while list
	        	// stays null.
	        	int size = list == null ? 0 : list.size();
	        	for(int i = 0; i < size; i++) {
	        	CollectionItem collectionitem = new CollectionItem();
	            collectionitem.setType(4);
	            collectionitem.setRushOrder(list.get(i));
	            arraylist.add(collectionitem);
	        }
	    } 
	    // a full page means more items may follow
	    if (list != null && list.size() % 10 == 0) {
	        view.loading = true;
	    } else {
	        view.loading = false;
	    }
	    // The adapter is created only once; when one already exists, the items built in this call
	    // are not handed to it.
	    if (view.adapter == null) {
	        view.adapter = new DynamicFeedAdapter(view.context, arraylist);
	    }
	    // setAdapter runs on every call, so the list is bound whether the adapter is new or
	    // reused.
	    view.listView.setAdapter(view.adapter);
	}

	@Override
	public void onSuccess(RewardInfoResponse rewardinforesponse, String content) {
	    ArrayList<CollectionItem> arraylist = null;
	    view.loadingView.setVisibility(8);
	    List<RushOrder> list;
	    // The typed response is used only when it holds at least one item; otherwise the raw
	    // content is parsed again as a fallback.
	    if (rewardinforesponse != null && rewardinforesponse.getRewardInfos() != null && rewardinforesponse.getRewardInfos().size() > 0) {
	        list = rewardinforesponse.getRewardInfos();
	        arraylist = new ArrayList();
	        for (int i = 0; i < list.size(); i++) {
	            CollectionItem collectionitem = new CollectionItem();
	            collectionitem.setType(4);
	            collectionitem.setRushOrder(list.get(i));
	            arraylist.add(collectionitem);
	        }

	    } else {
	        RewardInfoResponse rewardinforesponse1 = null;
	        rewardinforesponse1 = (RewardInfoResponse)ApiManager.getInstance().loadObject(content, com.dorvimex.yueding.bean.RewardInfoResponse.class);
	        // Unlike the first branch, an empty parsed list is accepted here, giving an empty
	        // arraylist; since 0 % 10 == 0, loading then becomes true.
	        if (rewardinforesponse1 != null && rewardinforesponse1.getRewardInfos() != null) {
	            list = rewardinforesponse1.getRewardInfos();
	            arraylist = new ArrayList();
	            for (int i = 0; i < list.size(); i++) {
	                CollectionItem collectionitem = new CollectionItem();
	                collectionitem.setType(4);
	                collectionitem.setRushOrder(list.get(i));
	                arraylist.add(collectionitem);
	            }

	        } else {
	            list = null;
	            // Reached when content cannot be parsed either or has no item list. list stays null, so
	            // loading becomes false.
	            view.showNoData(view.context.getString(R.string.default_no_data_tips));
	        }
	    } 
	    // With 10 items, 10 % 10 == 0 and loading is true; with 7 items, 7 % 10 == 7 and loading
	    // is false.
	    if (list != null && list.size() % 10 == 0) {
	        view.loading = true;
	    } else {
	        view.loading = false;
	    }
	    if (view.adapter == null) {
	        view.adapter = new DynamicFeedAdapter(view.context, arraylist);
	    }
	    view.listView.setAdapter(view.adapter);
	}

	WinningWorksInitCallback(WinningWorksView winningworksview) {
	    super();
	    view = winningworksview;
	}
}
