/*
 * Fills MyHistoryBillView's list from an income response. The loading view is hidden on both
 * outcomes, and a non-null result gets a new IncomeAdapter over its monthly income, set on the
 * list view.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.IncomeResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.IncomeAdapter;

class MyHistoryBillCallback extends DataLoader.SimpleListener<IncomeResponse> {
	final MyHistoryBillView view;
	
	MyHistoryBillCallback(MyHistoryBillView view) {
		this.view = view;
	}
	
	@Override
	 public void onError(VolleyError error, String cacheKey) {
	 	view.loadingView.setVisibility(View.GONE);
	 }
	
	 @Override
	 public void onSuccess(IncomeResponse result, String cacheKey) {
	 	view.loadingView.setVisibility(View.GONE);
	 	// A null result or a failed request leaves the current adapter in place and shows nothing
	 	// else.
	 	if (result != null) {
			view.adapter = new IncomeAdapter(view.context,result.getMonthIncome());
			view.listView.setAdapter(view.adapter);
	     }
	 }
}
