/*
 * Applies a pull-to-refresh result to the pager's finished* list. A non-empty page replaces the
 * rows and drops any no-data header. An empty page replaces the rows with the empty list, then
 * retips the header, or creates and attaches one when the field is null. A null response or list
 * changes nothing, and a result status other than 1 goes to AppUtils.handleErrorCode whatever the
 * list did.
 */
package com.dorvimex.yueding.ui.adapter;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.OrderListResponse;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.view.NoDataView;

class FinishedRefreshCallback extends SimpleListener<OrderListResponse> {
    final FinishedListListener listener ;
    FinishedRefreshCallback(FinishedListListener listener) {
        this.listener = listener ;
    }
    @Override
    public void onSuccess(OrderListResponse response, String tag) {
        if(response != null && response.getOrderList() != null) {
            if(response.getOrderList().size() > 0) {
                if(listener.owner.finishedNoDataView != null) {
                    listener.owner.finishedList.removeHeaderView(listener.owner.finishedNoDataView);
                    // Nulling marks the header as detached, so a later empty refresh creates a
                    // fresh one instead of retipping a view no longer shown.
                    listener.owner.finishedNoDataView = null ;
                }
                listener.owner.finishedAdapter.setItems(response.getOrderList());
            } else {
                /**刷完成，数据为空**/
                listener.owner.finishedAdapter.setItems(response.getOrderList());
                if(listener.owner.finishedNoDataView != null) {
                    listener.owner.finishedNoDataView.setTips(listener.owner.context.getString(R.string.default_no_data_tips));
                } else {
                    listener.owner.finishedNoDataView = new NoDataView(listener.owner.context, null) ;
                    listener.owner.finishedNoDataView.setTips(listener.owner.context.getString(R.string.default_no_data_tips));
                    listener.owner.finishedNoDataView.setTopMargin(120);
                    listener.owner.finishedList.addHeaderView(listener.owner.finishedNoDataView);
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
