/*
 * Flips an order's privacy from the item menu. An order whose flag is 1 is sent with 2 and
 * answered by SetPrivateCallback; any other flag is sent with 1 and answered by SetPublicCallback.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PrivacyToggleListener implements View.OnClickListener {
	
	final OrderAdapter.OrderItemClickListener holder;
	
	PrivacyToggleListener(OrderAdapter.OrderItemClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (holder.orderItem.getCustominfo().getIsPrivate() == 1) {
			ApiManager.getInstance().loadTopic(new SetPrivateCallback(this),
					holder.orderItem.getCustominfo().getId(), 2);
		} else {
			ApiManager.getInstance().loadTopic(new SetPublicCallback(this),
					holder.orderItem.getCustominfo().getId(), 1);
		}
		// The menu closes right away, before the reply arrives.
		DialogHelper.dismissSafely(holder.adapter.context,
				holder.adapter.privacyDialog);
	}
}
