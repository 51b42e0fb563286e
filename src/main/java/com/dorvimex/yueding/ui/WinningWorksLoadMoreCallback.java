/*
 * Handles a load-more page of winning works. Items are wrapped as type-4 CollectionItems and
 * appended to the existing adapter, and the no-data view is hidden when a header is shown. An
 * error or an empty page stops the load-more indicator and steps pageIndex back by 10.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.RewardInfoResponse;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;

import java.util.ArrayList;
import java.util.List;

class WinningWorksLoadMoreCallback extends SimpleListener<RewardInfoResponse> {
	final WinningWorksView view;
	WinningWorksLoadMoreCallback(WinningWorksView winningworksview) {
	    super();
	    view = winningworksview;
	}

	@Override
	public void onError(VolleyError volleyerror, String content) {
	    view.listView.stopLoadMore();
	    // roll back the page offset advanced for this request
	    view.pageIndex = view.pageIndex - 10;
	}

	@Override
	public void onSuccess(RewardInfoResponse rewardinforesponse, String content) {
	    List<RushOrder> list;
	    if (rewardinforesponse != null && rewardinforesponse.getRewardInfos() != null && rewardinforesponse.getRewardInfos().size() > 0) {
	        list = rewardinforesponse.getRewardInfos();
	        ArrayList arraylist = new ArrayList();
	        for (int i = 0; i < list.size(); i++) {
	            CollectionItem collectionitem = new CollectionItem();
	            collectionitem.setType(4);
	            collectionitem.setRushOrder(list.get(i));
	            arraylist.add(collectionitem);
	        }

	        // Items are appended only when the adapter already exists; with none, this page is
	        // dropped.
	        if (view.adapter != null) {
	            view.adapter.appendItems(arraylist);
	        }
	        // The noDataView null check guards hideNoData, while showNoData below is called on the
	        // header check alone.
	        if (view.getHeaderShown() && view.noDataView != null) {
	            view.hideNoData();
	        }
	    } else {
	        view.listView.stopLoadMore();
	        // Same rollback as onError, for example pageIndex 20 goes back to 10.
	        view.pageIndex = view.pageIndex - 10;
	        if (view.getHeaderShown()) {
	            view.showNoData(view.context.getString(R.string.default_no_data_tips));
	        }
	    }
	}

}
