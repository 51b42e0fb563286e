/*
 * Appends a load-more page to the pager's finished* list. A non-empty page detaches any no-data
 * header and adds the orders to the existing adapter, and an empty page only retips an existing
 * header. A result header with a status other than 1 is passed to AppUtils.handleErrorCode in
 * either case.
 */
package com.dorvimex.yueding.ui.adapter;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.OrderListResponse;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.utils.AppUtils;

class FinishedLoadMoreCallback extends SimpleListener<OrderListResponse> {
    final FinishedListListener listener ;
    FinishedLoadMoreCallback(FinishedListListener listener) {
        this.listener = listener;
    }
	@Override
	public void onSuccess(OrderListResponse response, String tag) {
        if(response != null && response.getOrderList() != null) {
            if(response.getOrderList().size() > 0) {
                if(listener.owner.finishedNoDataView != null) {
                    listener.owner.finishedList.removeHeaderView(listener.owner.finishedNoDataView);
                    // Nulling the field records that no header is attached, so a later empty
                    // refresh builds a new one.
                    listener.owner.finishedNoDataView = null ;
                }
                listener.owner.finishedAdapter.addItems(response.getOrderList());
            } else {
                /**刷完成，数据为空**/
                if(listener.owner.finishedNoDataView != null) {
                    listener.owner.finishedNoDataView.setTips(listener.owner.context.getString(R.string.default_no_data_tips));
                }
            }
        }
        if(response != null && response.getResultHeader() != null && response.getResultHeader().getStatus() != 1) {
            AppUtils.handleErrorCode(listener.owner.context, response.getResultHeader().getErrorCode());
        }
	}

	/**
	 * Failures are ignored; the posted stop task still ends the spinners.
	 */
	@Override
	public void onError(VolleyError error, String tag) {
	}
}
