/*
 * Applies a pull-to-refresh result to the pager's unfinished* list. A non-empty page detaches any
 * no-data header and replaces the rows. An empty page empties the rows and makes sure one no-data
 * header with the no-data tip is attached, as the comment inside sets out. A null response or list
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

class UnfinishedRefreshCallback extends SimpleListener<OrderListResponse> {
    final UnfinishedListListener listener ;
    UnfinishedRefreshCallback(UnfinishedListListener listener) {
        this.listener = listener ;
    }
    @Override
    public void onSuccess(OrderListResponse response, String tag) {
        if(response != null && response.getOrderList() != null) {
            if(response.getOrderList().size() > 0) {
                if(listener.owner.unfinishedNoDataView != null) {
                    listener.owner.unfinishedList.removeHeaderView(listener.owner.unfinishedNoDataView);
                }
                listener.owner.unfinishedAdapter.setItems(response.getOrderList());
            } else {
                /**刷完成，数据为空**/
                listener.owner.unfinishedAdapter.setItems(response.getOrderList());
                if(listener.owner.unfinishedNoDataView != null) {
                    // When the header field is set it is retipped and attached again. A new header
                    // is created only when the field is null.
                    listener.owner.unfinishedNoDataView.setTips(listener.owner.context.getString(R.string.default_no_data_tips));
                    // Removing the header first means it ends up attached exactly once, whether it
                    // was still attached or had been detached by an earlier non-empty page.
                    listener.owner.unfinishedList.removeHeaderView(listener.owner.unfinishedNoDataView);
                    listener.owner.unfinishedList.addHeaderView(listener.owner.unfinishedNoDataView);
                } else {
                    listener.owner.unfinishedNoDataView = new NoDataView(listener.owner.context, null) ;
                    listener.owner.unfinishedNoDataView.setTips(listener.owner.context.getString(R.string.default_no_data_tips));
                    listener.owner.unfinishedNoDataView.setTopMargin(120);
                    listener.owner.unfinishedList.addHeaderView(listener.owner.unfinishedNoDataView);
                }
            }
        }
        
        // Runs whether or not the list changed, including for a response with a null list.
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
