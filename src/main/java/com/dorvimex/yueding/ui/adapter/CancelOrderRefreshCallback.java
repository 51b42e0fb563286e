/*
 * Applies a pull-to-refresh result to the unfinished list, replacing rows rather than appending
 * them. A non-empty result drops the no-data header and sets the new orders. An empty result
 * clears the rows and makes sure exactly one no-data header is shown, reusing the stored view or
 * creating one. A result header with a status other than 1 is then passed to
 * AppUtils.handleErrorCode.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.OrderListResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.view.NoDataView;

class CancelOrderRefreshCallback extends DataLoader.SimpleListener<OrderListResponse> {

    // ===========================================================
    // Constants
    // ===========================================================

    // ===========================================================
    // Fields
    // ===========================================================

    private final CancelOrderPullListener outer;

    // ===========================================================
    // Constructors
    // ===========================================================

    CancelOrderRefreshCallback(CancelOrderPullListener outer) {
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
        // A null response or a null list skips the list update entirely and keeps the old rows.
        if (response != null && response.getOrderList() != null) {
            if (response.getOrderList().size() > 0) {
                if (outer.outer.unfinishedNoDataView != null) {
                    outer.outer.unfinishedList.removeHeaderView(outer.outer.unfinishedNoDataView);
                }
                outer.outer.unfinishedAdapter.setOrders(response.getOrderList());
            } else {
                // The empty list is still passed to setOrders so that rows from before the refresh
                // disappear.
                outer.outer.unfinishedAdapter.setOrders(response.getOrderList());
                if (outer.outer.unfinishedNoDataView != null) {
                    outer.outer.unfinishedNoDataView.setTips(outer.outer.context.getString(R.string.default_no_data_tips));
                    // Removing before adding keeps a single copy of the header whether or not it
                    // was attached. For example, if an earlier non-empty refresh removed it, the
                    // remove finds nothing and the add restores it.
                    outer.outer.unfinishedList.removeHeaderView(outer.outer.unfinishedNoDataView);
                    outer.outer.unfinishedList.addHeaderView(outer.outer.unfinishedNoDataView);
                } else {
                    // No header exists yet when the initial load had data, so one is built here
                    // with the same tips and 120 top margin the list callback uses.
                    outer.outer.unfinishedNoDataView = new NoDataView(outer.outer.context, null);
                    outer.outer.unfinishedNoDataView.setTips(outer.outer.context.getString(R.string.default_no_data_tips));
                    outer.outer.unfinishedNoDataView.setTopMargin(120);
                    outer.outer.unfinishedList.addHeaderView(outer.outer.unfinishedNoDataView);
                }
            }
        }

        if (response != null && response.getResultHeader() != null && response.getResultHeader().getStatus() != 1) {
            AppUtils.handleErrorCode((Context) outer.outer.context, response.getResultHeader().getErrorCode());
        }
    }

    /**
     * A failed refresh leaves the rows and the header as they were.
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
