/*
 * Handles a pull-to-refresh of the winning works list. A non-empty result replaces the adapter's
 * items, or builds the adapter, and resets pageIndex to 0. A null or empty result leaves items and
 * page index untouched and shows the no-data tips when a header is shown.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.RewardInfoResponse;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.ui.adapter.DynamicFeedAdapter;

import java.util.ArrayList;
import java.util.List;

class WinningWorksRefreshCallback extends SimpleListener<RewardInfoResponse> {
	final WinningWorksView view;

	WinningWorksRefreshCallback(WinningWorksView winningworksview) {
	    super();
	    view = winningworksview;
	}
	
	/**
	 * Errors are ignored, so list contents and pageIndex stay as they were.
	 */
	@Override
	public void onError(VolleyError volleyerror, String content) {
		
	}
	
	@Override
	public void onSuccess(RewardInfoResponse rewardinforesponse, String content) {
        List<RushOrder> list = null;
        ArrayList arraylist = null;
        if (rewardinforesponse != null && rewardinforesponse.getRewardInfos() != null && rewardinforesponse.getRewardInfos().size() > 0) {
            list = rewardinforesponse.getRewardInfos();
            arraylist = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                CollectionItem collectionitem = new CollectionItem();
                collectionitem.setType(4);
                collectionitem.setRushOrder(list.get(i));
                arraylist.add(collectionitem);
            }

            if (view.getHeaderShown() && view.noDataView != null) {
                view.hideNoData();
            }
        } else {
            if (view.getHeaderShown()) {
                view.showNoData(view.context.getString(R.string.default_no_data_tips));
            }
        }
        // list is set only in the non-empty branch, so this block runs only when there are items
        // to show.
        if (list != null) {
            if (view.adapter != null) {
                view.adapter.replaceItems(arraylist);
            } else {
                // A newly built adapter is stored on the view but is not bound to the list here.
                view.adapter = new DynamicFeedAdapter(view.context, arraylist);
            }
            // Resetting to 0 starts the page offset again from the first page after a successful
            // refresh.
            view.pageIndex = 0;
        }	
	}

}
