/*
 * Handles the first-page response for PullListLayout. It hides the loading view, wraps each
 * RushOrder as a CollectionItem of type 3, sets hasMore from the page size and installs the
 * adapter on the list view. When the response holds no orders, or the request fails, it reads the
 * object cached under cacheKey through ApiManager. On the success path with nothing cached either,
 * it shows the no-data header.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.UserDetailResponse;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.DynamicFeedAdapter;

import java.util.ArrayList;
import java.util.List;

class FirstPageCallback extends DataLoader.SimpleListener<UserDetailResponse> {
	final PullListLayout layout;
	
	FirstPageCallback(PullListLayout layout) {
		this.layout = layout;
	}
	
	@Override
    public void onSuccess(UserDetailResponse result, String cacheKey) {
    	layout.loadingView.setVisibility(View.GONE);
    	List<RushOrder> list = null;
    	ArrayList<CollectionItem> items = null;
    	int len = 0;
    	// A null response, a missing custom list and an empty list all count as no fresh data and
    	// send control to the cache branch.
    	if (result != null && result.getCustomList() != null && result.getCustomList().size()>0) {
    		list = result.getCustomList();
    		items = new ArrayList<CollectionItem>();
    			len = list.size();
    			for (int i = 0; i < len; i++) {
					CollectionItem item = new CollectionItem();
					item.setType(3);
					item.setRushOrder(list.get(i));
					items.add(item);
				}
        }else {
        	// Reading the cached object lets a page loaded earlier still fill the list when the
        	// server returns no orders.
        	result = ApiManager.getInstance().loadObject(cacheKey, UserDetailResponse.class);
        	if (result != null) {
        		list = result.getCustomList();
    			items = new ArrayList<CollectionItem>();
    				len = list.size();
    				for (int i = 0; i < len; i++) {
						CollectionItem item = new CollectionItem();
						item.setType(3);
						item.setRushOrder(list.get(i));
						items.add(item);
					}
    		}else {
    			layout.showNoDataTip(layout.context.getString(
						R.string.default_no_data_tips));
    		}
		}
    	
    	// A full page means more may follow: 10 or 20 orders set hasMore, 7 clear it, and a null
    	// list clears it. RefreshDoneTask later reads this flag.
    	if (list != null && list.size() % 10 == 0) {
			layout.hasMore = true;
		}else {
			layout.hasMore = false;
		}
    	
    	// The adapter is only built on first use. If one already exists, these items are not
    	// passed to it and the existing adapter is set again.
    	if (layout.adapter == null) {
    		layout.adapter = new DynamicFeedAdapter(layout.context, items);
		}
    	
    	layout.listView.setAdapter(layout.adapter);
    }

    @Override
    public void onError(VolleyError e, String cacheKey) {
    	layout.loadingView.setVisibility(View.GONE);
    	// A failed request reads the cache instead. With no cached object, items stays null,
    	// hasMore becomes false and a first-time adapter is built with null items.
    	UserDetailResponse result = ApiManager.getInstance().loadObject(cacheKey, UserDetailResponse.class);
    	List<RushOrder> list = null;
    	ArrayList<CollectionItem> items = null;
    	int len = 0;
    	if (result != null) {
    		list = result.getCustomList();
			items = new ArrayList<CollectionItem>();
				len = list.size();
				for (int i = 0; i < len; i++) {
					CollectionItem item = new CollectionItem();
					item.setType(3);
					item.setRushOrder(list.get(i));
					items.add(item);
				}
    	}
    	
    	if (list != null && list.size() % 10 == 0) {
			layout.hasMore = true;
		}else {
			layout.hasMore = false;
		}
    	
    	if (layout.adapter == null) {
    		layout.adapter = new DynamicFeedAdapter(layout.context, items);
		}
    	
    	layout.listView.setAdapter(layout.adapter);
    }
}
