package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

/**
 * Closes the adapter's rate dialog on click (its cancel button).
 */
class OrderTipClickListener implements View.OnClickListener {
	
	final OrderAdapter adapter;
	
	OrderTipClickListener(OrderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.dismissSafely(adapter.context, adapter.rateDialog);
	}
}
