/*
 * Handles the first load of the list held in allList, using OrderAdapter type 4 and the pager's
 * finished* fields. Success and error both hide the loading view and leave finishedAdapter
 * non-null and attached. OrderPullListener and its refresh and load-more callbacks depend on that
 * adapter. Empty or failed results also store a NoDataView header in finishedNoDataView, so those
 * callbacks can later remove it or change its tips.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.OrderListResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.view.NoDataView;

class OrderListCallback extends DataLoader.SimpleListener<OrderListResponse> {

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

    OrderListCallback(OrderPagerAdapter2 outer) {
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
        outer.allLoadingView.setVisibility(View.GONE);
        // A null response, a null list and an empty list all fall into the no-data branch.
        if (response != null && response.getOrderList() != null && response.getOrderList().size() > 0) {
            outer.finishedAdapter = new OrderAdapter(outer.context, response.getOrderList(), 4);
            outer.allList.setAdapter(outer.finishedAdapter);
        } else {
            // The header is added before setAdapter, as older ListView versions require. The empty
            // adapter is still created so that later refreshes and load-mores have one to fill.
            outer.finishedNoDataView = new NoDataView(outer.context, null);
            outer.finishedNoDataView.setTips(outer.context.getString(R.string.default_no_data_tips));
            outer.finishedNoDataView.setTopMargin(120);
            outer.allList.addHeaderView(outer.finishedNoDataView);
            outer.finishedAdapter = new OrderAdapter(outer.context, null, 4);
            outer.allList.setAdapter(outer.finishedAdapter);
        }
    }

    @Override
    public void onError(VolleyError error, String tag) {
        // An error is shown like an empty result, but with the network tip text.
        outer.allLoadingView.setVisibility(View.GONE);
        outer.finishedNoDataView = new NoDataView(outer.context, null);
        outer.finishedNoDataView.setTips(outer.context.getString(R.string.default_net_uncontect_tips));
        outer.finishedNoDataView.setTopMargin(120);
        outer.allList.addHeaderView(outer.finishedNoDataView);
        outer.finishedAdapter = new OrderAdapter(outer.context, null, 4);
        outer.allList.setAdapter(outer.finishedAdapter);
    }

    // ===========================================================
    // Methods
    // ===========================================================

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

}
