/*
 * Applies the next page of the unfinished list after CancelOrderPullListener.onLoadMore. A
 * non-empty page removes any no-data header and appends its orders to the existing
 * unfinishedAdapter. An empty page only resets the header's tips. Separately, a result header
 * whose status is not 1 has its error code handled by AppUtils.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.OrderListResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class CancelOrderLoadMoreCallback extends DataLoader.SimpleListener<OrderListResponse> {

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

    CancelOrderLoadMoreCallback(CancelOrderPullListener outer) {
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
        // A null response or a null list changes nothing here. The adapter is not cleared, so the
        // rows already shown stay.
        if (response != null && response.getOrderList() != null) {
            if (response.getOrderList().size() > 0) {
                // The header is removed once real rows arrive, because otherwise the appended
                // orders would sit below the no-data message.
                if (outer.outer.unfinishedNoDataView != null) {
                    outer.outer.unfinishedList.removeHeaderView(outer.outer.unfinishedNoDataView);
                }
                outer.outer.unfinishedAdapter.appendOrders(response.getOrderList());
            } else {
                if (outer.outer.unfinishedNoDataView != null) {
                    outer.outer.unfinishedNoDataView.setTips(outer.outer.context.getString(R.string.default_no_data_tips));
                }
            }
        }

        // This check runs regardless of what happened to the list above, so one response can both
        // append rows and report an error code.
        if (response != null && response.getResultHeader() != null && response.getResultHeader().getStatus() != 1) {
            AppUtils.handleErrorCode((Context) outer.outer.context, response.getResultHeader().getErrorCode());
        }
    }

    /**
     * A failed request leaves the list and the header unchanged.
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
