/*
 * Handles a next-page response for PullListLayout. Non-empty results are wrapped as type-3
 * CollectionItems and appended to the existing adapter. An empty result or an error reports
 * load-more failure and moves the offset back by one page.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.UserDetailResponse;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.loader.DataLoader;

import java.util.ArrayList;
import java.util.List;

class LoadMorePageCallback extends DataLoader.SimpleListener<UserDetailResponse> {
	final PullListLayout layout;
	
	LoadMorePageCallback(PullListLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public void onSuccess(UserDetailResponse result, String cacheKey) {
		List<RushOrder> list = null;
    	ArrayList<CollectionItem> items = null;
    	int len = 0;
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

    		// Items are appended only when an adapter exists; otherwise this page is dropped while
    		// offset keeps its advance.
    		if(layout.adapter!=null){
    			layout.adapter.appendItems(items);
    		}
    		if(layout.isShowingHeader() && layout.noDataView!=null){
        		layout.hideNoDataTip();
        	}
        }else {
        	layout.listView.loadMoreFailed();
			// loadNextPage added 10 before sending, so subtracting 10 returns to the last page
			// that loaded: offset 20 after a failed request goes back to 10.
			layout.offset = layout.offset-10;
			// The tip text is set only while the header is already showing, so an empty page never
			// adds the header here.
			if(layout.isShowingHeader()){
    			layout.showNoDataTip(layout.context.getString(
    					R.string.default_no_data_tips));
			}
        }
	}
	
	@Override
	public void onError(VolleyError e, String cacheKey) {
		layout.listView.loadMoreFailed();
		layout.offset = layout.offset-10;
	}
}
