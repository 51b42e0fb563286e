/*
 * Closes the item's dialog, then sends the cancel request for this order's id through
 * ApiManager.loadOlder; CancelOrderCallback receives the reply and reads the holder and the order
 * back from this listener.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class CancelOrderClickListener implements View.OnClickListener {

	final OrderAdapter.OrderItemClickListener holder;
	final BookOrder info;
	
	CancelOrderClickListener(OrderAdapter.OrderItemClickListener holder, BookOrder info) {
		this.holder = holder;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.dismissSafely(holder.adapter.context, holder.dialog);
		ApiManager.getInstance().loadOlder(new CancelOrderCallback(this),
				info.getId());
	}
}
