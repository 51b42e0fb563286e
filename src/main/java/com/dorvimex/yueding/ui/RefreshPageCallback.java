/*
 * Handles a refresh response for PullListLayout. Fresh orders are wrapped as type-3
 * CollectionItems, the no-data header is hidden when items arrive, and the items go to the adapter
 * with offset reset to 0. A failed request changes nothing.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.UserDetailResponse;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.DynamicFeedAdapter;

import java.util.ArrayList;
import java.util.List;

class RefreshPageCallback extends DataLoader.SimpleListener<UserDetailResponse> {
	final PullListLayout layout;
	
	RefreshPageCallback(PullListLayout layout) {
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
    		if(layout.isShowingHeader() && layout.noDataView!=null){
    			layout.hideNoDataTip();
    		}
        }else {
        	// An empty result only updates the tip when the header is already showing.
        	if(layout.isShowingHeader()){
    			layout.showNoDataTip(layout.context.getString(
						R.string.default_no_data_tips));
			}
		}
    	
    	// list is non-null only on the non-empty branch, so offset returns to 0 only when the
    	// refresh brought items; the next load-more then asks for offset 10.
    	if (list != null) {
			if (layout.adapter != null) {
				layout.adapter.addItems(items);
			} else {
				layout.adapter = new DynamicFeedAdapter(layout.context, items);
			}
			layout.offset = 0;
		}
	}
	
	@Override
	public void onError(VolleyError e, String cacheKey) {
	}
}
