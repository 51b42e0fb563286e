/*
 * Handles the first load of the list whose views the pager keeps in its unfinished* fields, using
 * OrderAdapter type 1. Success and error both hide the loading view and end with a non-null
 * unfinishedAdapter attached to unfinishedList. CancelOrderPullListener and its refresh and
 * load-more callbacks depend on that adapter when they later call getCount, setOrders or
 * appendOrders. An empty or failed result also stores a NoDataView header in unfinishedNoDataView,
 * so those callbacks can remove it or change its tips.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.OrderListResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.view.NoDataView;

class CancelOrderListCallback extends DataLoader.SimpleListener<OrderListResponse> {

    // ===========================================================
    // Constants
    // ===========================================================

    // ===========================================================
    // Fields
    // ===========================================================

    final OrderPagerAdapter2 outer;

    // ===========================================================
    // Constructors
    // ===========================================================

    CancelOrderListCallback(OrderPagerAdapter2 outer) {
        this.outer = outer;
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void onSuccess(OrderListResponse response, String tag) {
        outer.unfinishedLoadingView.setVisibility(View.GONE);
        // Data is used only when the response, its list and at least one order are all present. A
        // null response, a null list and an empty list all take the same no-data branch.
        if (response != null && response.getOrderList() != null && response.getOrderList().size() > 0) {
            outer.unfinishedAdapter = new OrderAdapter(outer.context, response.getOrderList(), 1);
            outer.unfinishedAdapter.setCancelText(response.getCancelOrderTxt());
            outer.unfinishedList.setAdapter(outer.unfinishedAdapter);
        } else {
            // The header is added before setAdapter, which is the order older ListView versions
            // require for header views. An adapter with no orders is still created so the later
            // refresh and load-more callbacks have one to update.
            outer.unfinishedNoDataView = new NoDataView(outer.context, null);
            outer.unfinishedNoDataView.setTips(outer.context.getString(R.string.default_no_data_tips));
            outer.unfinishedNoDataView.setTopMargin(120);
            outer.unfinishedList.addHeaderView(outer.unfinishedNoDataView);
            outer.unfinishedAdapter = new OrderAdapter(outer.context, null, 1);
            outer.unfinishedList.setAdapter(outer.unfinishedAdapter);
        }
    }

    @Override
    public void onError(VolleyError error, String tag) {
        // A failed request is shown the same way as an empty one, but with the network tip text
        // instead of the no-data tip.
        outer.unfinishedLoadingView.setVisibility(View.GONE);
        outer.unfinishedNoDataView = new NoDataView(outer.context, null);
        outer.unfinishedNoDataView.setTips(outer.context.getString(R.string.default_net_uncontect_tips));
        outer.unfinishedNoDataView.setTopMargin(120);
        outer.unfinishedList.addHeaderView(outer.unfinishedNoDataView);
        outer.unfinishedAdapter = new OrderAdapter(outer.context, null, 1);
        outer.unfinishedList.setAdapter(outer.unfinishedAdapter);
    }

    // ===========================================================
    // Methods
    // ===========================================================

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

}
