/*
 * Handles the first page for the pager's unfinished* list: it hides the loading view and installs
 * a new OrderListAdapter with type 4, either filled with the orders or empty under a no-data
 * header. Both outcomes create the adapter that UnfinishedListListener and its callbacks later add
 * to or replace.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.OrderListResponse;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.view.NoDataView;

class UnfinishedFirstLoadCallback extends SimpleListener<OrderListResponse> {
    final OrderPagerAdapter owner ;
    UnfinishedFirstLoadCallback(OrderPagerAdapter owner) {
        this.owner = owner;
    }

    /**
     * A failed request still leaves an empty adapter in place, with the network tip string instead
     * of the no-data tip.
     */
    @Override
    public void onError(VolleyError error, String tag) {
        owner.unfinishedLoadingView.setVisibility(View.GONE);
        // Kept in the field so the refresh and load-more callbacks can retip or remove this
        // header.
        owner.unfinishedNoDataView = new NoDataView(owner.context, null) ;
        owner.unfinishedNoDataView.setTips(owner.context.getString(R.string.default_net_uncontect_tips));
        
        owner.unfinishedNoDataView.setTopMargin(120);
        owner.unfinishedList.addHeaderView(owner.unfinishedNoDataView);
        owner.unfinishedAdapter = new OrderListAdapter(owner.context, null, 4) ;
        owner.unfinishedList.setAdapter(owner.unfinishedAdapter) ;
    }
    
    @Override
    public void onSuccess(OrderListResponse response, String tag) {
        owner.unfinishedLoadingView.setVisibility(View.GONE);
        // A null response, a null list and an empty list all take the no-data branch.
        if (response != null && response.getOrderList() != null && response.getOrderList().size() > 0)
        {
            owner.unfinishedAdapter = new OrderListAdapter(owner.context, response.getOrderList(), 4) ;
            owner.unfinishedList.setAdapter(owner.unfinishedAdapter) ;
        } else {
            /**加载完成，数据为空**/
            owner.unfinishedNoDataView = new NoDataView(owner.context, null) ;
            owner.unfinishedNoDataView.setTips(owner.context.getString(R.string.default_no_data_tips));
            owner.unfinishedNoDataView.setTopMargin(120);
            owner.unfinishedList.addHeaderView(owner.unfinishedNoDataView);
            owner.unfinishedAdapter = new OrderListAdapter(owner.context, null, 4) ;
            owner.unfinishedList.setAdapter(owner.unfinishedAdapter) ;
        }
    }
}
