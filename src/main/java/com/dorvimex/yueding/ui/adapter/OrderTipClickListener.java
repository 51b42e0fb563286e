package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

/**
 * Shows the adapter's rate dialog through the loading-dialog helper on click.
 */
class OrderTipClickListener implements View.OnClickListener {
	
	final OrderAdapter adapter;
	
	OrderTipClickListener(OrderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.showLoadingDialog(adapter.context, adapter.rateDialog);
	}
}
