/*
 * Applies the next page of allList orders after OrderPullListener.onLoadMore. A non-empty page
 * removes any no-data header and appends to finishedAdapter. An empty page only resets that
 * header's tips. A result header whose status is not 1 then has its error code passed to AppUtils.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.OrderListResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class OrderLoadMoreCallback extends DataLoader.SimpleListener<OrderListResponse> {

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

    OrderLoadMoreCallback(OrderPullListener outer) {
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
        // With a null response or a null list, the rows already shown are kept untouched.
        if (response != null && response.getOrderList() != null) {
            if (response.getOrderList().size() > 0) {
                // Once rows arrive, the no-data message has to go, or it would stay above the
                // appended orders.
                if (outer.outer.finishedNoDataView != null) {
                    outer.outer.allList.removeHeaderView(outer.outer.finishedNoDataView);
                }
                // appendOrders keeps the earlier pages, so the next onLoadMore sees a larger row
                // count.
                outer.outer.finishedAdapter.appendOrders(response.getOrderList());
            } else {
                if (outer.outer.finishedNoDataView != null) {
                    outer.outer.finishedNoDataView.setTips(outer.outer.context.getString(R.string.default_no_data_tips));
                }
            }
        }

        // This runs independently of the list branch above, so one response may both add rows and
        // trigger error handling.
        if (response != null && response.getResultHeader() != null && response.getResultHeader().getStatus() != 1) {
            AppUtils.handleErrorCode((Context) outer.outer.context, response.getResultHeader().getErrorCode());
        }
    }

    /**
     * A failed request changes neither the rows nor the header.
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
