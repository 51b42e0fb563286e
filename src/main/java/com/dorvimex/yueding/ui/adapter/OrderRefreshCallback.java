/*
 * Applies a pull-to-refresh result to allList, replacing rows instead of appending them. A
 * non-empty result drops the no-data header and sets the orders. An empty result clears the rows
 * and leaves exactly one no-data header, reusing finishedNoDataView or creating it. Any result
 * header with a status other than 1 is then handed to AppUtils.handleErrorCode.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.OrderListResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.view.NoDataView;

class OrderRefreshCallback extends DataLoader.SimpleListener<OrderListResponse> {

    // ===========================================================
    // Constants
    // ===========================================================

    // ===========================================================
    // Fields
    // ===========================================================

    private final OrderPullListener outer;

    // ===========================================================
    // Constructors
    // ===========================================================

    OrderRefreshCallback(OrderPullListener outer) {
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
        // With a null response or a null list, the old rows stay.
        if (response != null && response.getOrderList() != null) {
            if (response.getOrderList().size() > 0) {
                if (outer.outer.finishedNoDataView != null) {
                    outer.outer.allList.removeHeaderView(outer.outer.finishedNoDataView);
                }
                outer.outer.finishedAdapter.setOrders(response.getOrderList());
            } else {
                // Setting the empty list clears any rows left from before the refresh.
                outer.outer.finishedAdapter.setOrders(response.getOrderList());
                if (outer.outer.finishedNoDataView != null) {
                    outer.outer.finishedNoDataView.setTips(outer.outer.context.getString(R.string.default_no_data_tips));
                    // Removing and then adding yields one header whether it was attached or not.
                    // If an earlier non-empty refresh took it off, the remove finds nothing and
                    // the add brings it back.
                    outer.outer.allList.removeHeaderView(outer.outer.finishedNoDataView);
                    outer.outer.allList.addHeaderView(outer.outer.finishedNoDataView);
                } else {
                    // This branch is reached when the first load had data and so never built a
                    // header. The new header gets the same tips and 120 top margin the list
                    // callback uses.
                    outer.outer.finishedNoDataView = new NoDataView(outer.outer.context, null);
                    outer.outer.finishedNoDataView.setTips(outer.outer.context.getString(R.string.default_no_data_tips));
                    outer.outer.finishedNoDataView.setTopMargin(120);
                    outer.outer.allList.addHeaderView(outer.outer.finishedNoDataView);
                }
            }
        }

        if (response != null && response.getResultHeader() != null && response.getResultHeader().getStatus() != 1) {
            AppUtils.handleErrorCode((Context) outer.outer.context, response.getResultHeader().getErrorCode());
        }
    }

    /**
     * A failed refresh leaves everything as it was.
     */
    @Override
    public void onError(VolleyError error, String tag) {

    }

    // ===========================================================
    // Methods
    // ===========================================================

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

}
