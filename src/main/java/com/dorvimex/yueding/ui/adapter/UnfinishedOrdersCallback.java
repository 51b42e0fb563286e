package com.dorvimex.yueding.ui.adapter;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.OrderListResponse;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.view.NoDataView;

/**
 * Handles the type-1 reload from refreshOrders and writes into the finished* fields and list.
 */
class UnfinishedOrdersCallback extends SimpleListener<OrderListResponse> {
    final OrderPagerAdapter owner ;
    UnfinishedOrdersCallback(OrderPagerAdapter owner) {
        this.owner = owner ;
    }
    @Override
    public void onSuccess(OrderListResponse response, String tag) {
        // The old empty-state header is dropped first, so at most one is left after this call.
        if(owner.finishedNoDataView != null) {
            owner.finishedList.removeHeaderView(owner.finishedNoDataView);
            owner.finishedNoDataView = null ;
        }
        // Rows are replaced only once the adapter exists, that is, after the first load answered.
        // Otherwise, and on a null or empty list, a new no-data header is shown and an existing
        // adapter's rows are cleared.
        if (response != null && response.getOrderList() != null && response.getOrderList().size() > 0 && owner.finishedAdapter != null)
        {
            owner.finishedAdapter.setItems(response.getOrderList());
        } else {
            /**加载完成，数据为空**/
            if (owner.finishedAdapter != null) {
                owner.finishedAdapter.setItems(null);
            }
            owner.finishedNoDataView = new NoDataView(owner.context, null) ;
            owner.finishedNoDataView.setTips(owner.context.getString(R.string.default_no_data_tips));
            owner.finishedNoDataView.setTopMargin(120);
            owner.finishedList.addHeaderView(owner.finishedNoDataView);
        }
    }
    
    /**
     * Errors leave the current rows and header as they are.
     */
    @Override
    public void onError(VolleyError error, String tag) {
    }

}
