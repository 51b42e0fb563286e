/*
 * Handles the first page for the pager's finished* list: it hides the loading view and installs a
 * new OrderListAdapter with type 1, either filled with the orders or empty under a no-data header.
 * Both outcomes create the adapter that FinishedListListener and its callbacks later add to or
 * replace.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.OrderListResponse;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.view.NoDataView;

class FinishedFirstLoadCallback extends SimpleListener<OrderListResponse> {
    final OrderPagerAdapter owner ;
    FinishedFirstLoadCallback(OrderPagerAdapter owner) {
        this.owner = owner;
    }
    /**
     * A failed request shows the network tip string instead of the no-data tip.
     */
    @Override
    public void onError(VolleyError error, String tag) {
        owner.finishedLoadingView.setVisibility(View.GONE);
        // Kept in the field so the refresh and load-more callbacks can retip or remove this
        // header.
        owner.finishedNoDataView = new NoDataView(owner.context, null) ;
        owner.finishedNoDataView.setTips(owner.context.getString(R.string.default_net_uncontect_tips));
        owner.finishedNoDataView.setTopMargin(120);
        owner.finishedList.addHeaderView(owner.finishedNoDataView);
        owner.finishedAdapter = new OrderListAdapter(owner.context, null, 1) ;
        owner.finishedList.setAdapter(owner.finishedAdapter) ;
    }

    @Override
    public void onSuccess(OrderListResponse response, String tag) {
        owner.finishedLoadingView.setVisibility(View.GONE);
        // A null response, a null list and an empty list all take the no-data branch.
        if (response != null && response.getOrderList() != null && response.getOrderList().size() > 0)
        {
            owner.finishedAdapter = new OrderListAdapter(owner.context, response.getOrderList(), 1) ;
            owner.finishedList.setAdapter(owner.finishedAdapter) ;
        } else {
            /**加载完成，数据为空**/
            owner.finishedNoDataView = new NoDataView(owner.context, null) ;
            owner.finishedNoDataView.setTips(owner.context.getString(R.string.default_no_data_tips));
            owner.finishedNoDataView.setTopMargin(120);
            owner.finishedList.addHeaderView(owner.finishedNoDataView);
            owner.finishedAdapter = new OrderListAdapter(owner.context, null, 1) ;
            owner.finishedList.setAdapter(owner.finishedAdapter) ;
        }
    }
}
