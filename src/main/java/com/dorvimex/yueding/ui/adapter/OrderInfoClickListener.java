package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

/**
 * Shows the adapter's privacy dialog through the loading-dialog helper on click.
 */
class OrderInfoClickListener implements View.OnClickListener {
	
	final OrderAdapter.OrderItemClickListener holder;
	
	OrderInfoClickListener(OrderAdapter.OrderItemClickListener holder){
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.dismissSafely(holder.adapter.context,
				holder.adapter.privacyDialog);
	}
}
