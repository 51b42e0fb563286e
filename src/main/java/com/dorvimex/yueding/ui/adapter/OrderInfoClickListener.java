/*
 * Dismisses the adapter-wide privacy dialog rather than the holder's own dialog, through
 * DialogHelper.dismissSafely with the adapter's context; no request is sent.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

/**
 * The privacy menu's second entry: it closes the menu.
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
