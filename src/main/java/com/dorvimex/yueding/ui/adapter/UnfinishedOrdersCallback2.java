/*
 * Applies a fresh first page of the unfinished list, as requested by
 * OrderPagerAdapter2.reloadOrders, to the pager's shared fields. The unfinished adapter gets the
 * new orders, or, when the reply is empty, the list gets a no-data header.
 */
package com.dorvimex.yueding.ui.adapter;

import java.util.ArrayList;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.OrderListResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.view.NoDataView;

class UnfinishedOrdersCallback2 extends
		DataLoader.SimpleListener<OrderListResponse> {

	final OrderPagerAdapter2 pagerAdapter;

	UnfinishedOrdersCallback2(OrderPagerAdapter2 pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public void onSuccess(OrderListResponse result, String tag) {
		// The old header is removed first so the list holds at most one. Two empty replies in a
		// row remove header A and add header B, and a later non-empty reply just removes B.
		if (pagerAdapter.unfinishedNoDataView != null) {
			pagerAdapter.unfinishedList
					.removeHeaderView(pagerAdapter.unfinishedNoDataView);
		}
		// A null or empty result, or no adapter, shows a fresh no-data header instead, and the
		// adapter's rows are cleared. Errors change nothing.
		if (result != null && result.getOrderList() != null
				&& result.getOrderList().size() > 0
				&& pagerAdapter.unfinishedAdapter != null) {
			pagerAdapter.unfinishedAdapter.setOrders(result.getOrderList());
		} else {
			if (pagerAdapter.unfinishedAdapter != null) {
				pagerAdapter.unfinishedAdapter.setOrders(new ArrayList<>());
			}
			pagerAdapter.unfinishedNoDataView = new NoDataView(
					pagerAdapter.context, null);
			pagerAdapter.unfinishedNoDataView
					.setTips(pagerAdapter.context
							.getString(R.string.default_no_data_tips));
			pagerAdapter.unfinishedNoDataView.setTopMargin(120);
			pagerAdapter.unfinishedList
					.addHeaderView(pagerAdapter.unfinishedNoDataView);
		}
	}

	@Override
	public void onError(VolleyError error, String tag) {
	}
}
