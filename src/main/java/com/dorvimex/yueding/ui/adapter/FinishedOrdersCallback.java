/*
 * Applies the second request of OrderPagerAdapter.refreshOrders to the pager's unfinished* list.
 * Any current no-data header is detached first. The rows are then either replaced with the orders
 * or emptied under a fresh no-data header, as the comment below sets out.
 */
package com.dorvimex.yueding.ui.adapter;

import java.util.ArrayList;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.OrderListResponse;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.view.NoDataView;

class FinishedOrdersCallback extends SimpleListener<OrderListResponse> {
    final OrderPagerAdapter owner;
    FinishedOrdersCallback(OrderPagerAdapter owner) {
        this.owner = owner;
    }
    @Override
    public void onSuccess(OrderListResponse response, String tag) {
        if(owner.unfinishedNoDataView != null) {
            owner.unfinishedList.removeHeaderView(owner.unfinishedNoDataView);
        }
        // Rows are replaced only once the adapter exists. Otherwise, and on a null or empty list,
        // a new no-data header is shown and an existing adapter's rows are cleared.
        if (response != null && response.getOrderList() != null && response.getOrderList().size() > 0 && owner.unfinishedAdapter != null)
        {
            owner.unfinishedAdapter.setItems(response.getOrderList());
        } else {
            /**加载完成，数据为空**/
            if (owner.unfinishedAdapter != null) {
                // An empty list is passed so the adapter shows no rows instead of the earlier
                // page.
                owner.unfinishedAdapter.setItems(new ArrayList<>());
            }
            // Kept in the field so later callbacks can retip or remove this header.
            owner.unfinishedNoDataView = new NoDataView(owner.context, null) ;
            owner.unfinishedNoDataView.setTips(owner.context.getString(R.string.default_no_data_tips));
            owner.unfinishedNoDataView.setTopMargin(120);
            owner.unfinishedList.addHeaderView(owner.unfinishedNoDataView);
        }
    }
    
    /**
     * Failures are ignored, and the list keeps its current rows and header.
     */
    @Override
    public void onError(VolleyError error, String tag) {
    }

}
