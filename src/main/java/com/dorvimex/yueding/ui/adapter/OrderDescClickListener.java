/*
 * Only closes the dialog held by the item listener, using the adapter's context through
 * DialogHelper.dismissSafely; no request or other state change follows the click.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class OrderDescClickListener implements View.OnClickListener {
	
	final OrderAdapter.OrderItemClickListener holder;
	
	OrderDescClickListener(OrderAdapter.OrderItemClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.dismissSafely(holder.adapter.context, holder.dialog);
	}
}
