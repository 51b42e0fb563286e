/*
 * Handles the server's reply to an order-cancel request started by CancelOrderClickListener,
 * reaching the adapter's context and current user through that listener's holder. On status 1 it
 * shows a confirmation toast, broadcasts message 100012 (which OrderMessageHandler answers by
 * reloading both order lists) and credits the order's fee back to the user's amount. A null result
 * or null inner result does nothing.
 */
package com.dorvimex.yueding.ui.adapter;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;

class CancelOrderCallback extends DataLoader.SimpleListener<ApiResult.ResultHeaderBean> {

	final CancelOrderClickListener listener;

	CancelOrderCallback(CancelOrderClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(ApiResult.ResultHeaderBean result, String tag) {
		if (result != null) {
			if (result.getResult() != null) {
				if (result.getResult().getStatus() == 1) {
					AppUtils.showToast(
							listener.holder.adapter.context,
							listener.holder.adapter.context
									.getString(R.string.cancel_order_success),
							Toast.LENGTH_SHORT);
					MessageCenter.getInstance().sendMessage(
							100012, 0, 0, null);
					// Refund example: an amount of 50 and a fee of 20 give updateAmount(70); with
					// no current user the amount is left alone.
					if (listener.holder.adapter.currentUser != null) {
						MainApp.getInstance()
								.getMainModel()
								.updateAmount(
										listener.holder.adapter.currentUser
												.getAmount()
												+ listener.info.getFee());
					}
				}
				// Checked apart from the status, so error code 20 shows the server's own message
				// whatever the status was.
				if (result.getResult().getErrorCode() == 20) {
					AppUtils.showToast(listener.holder.adapter.context,
							result.getResult().getErrorMessage(),
							Toast.LENGTH_SHORT);
				}
			}
		}
	}

	@Override
	public void onError(VolleyError error, String errorMessage) {
		AppUtils.showToast(
				listener.holder.adapter.context,
				listener.holder.adapter.context
						.getString(R.string.cancel_order_exception),
				Toast.LENGTH_SHORT);
	}
}
