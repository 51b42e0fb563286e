/*
 * Asks ApiManager to create a recharge order and then, whether that request succeeds or fails,
 * sends the caller's handler a PayResult with status 4000 and an unfinished message.
 */
package com.dorvimex.yueding.model.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.PayOrderInfoBean;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;

/**
 * Recharge: has the server create the order (PayOrderRequest), then pays it. No payment SDK is
 * built in, so every payment answers unpaid; the handler gets a Message whose obj is the PayResult
 * (status 9000 would mean paid).
 */
public class PayTask {

	/**
	 * The only status this class ever reports.
	 */
	private static final int STATUS_FAILED = 4000;

	public static class PayResult {
		private final int statusCode;
		private final String message;

		PayResult(int statusCode, String message) {
			this.statusCode = statusCode;
			this.message = message;
		}

		public String getMessage() {
			return message;
		}

		public int getStatusCode() {
			return statusCode;
		}
	}

	public static void startPay(Activity activity, final Handler handler, int amount, long orderId) {
		// The order result is not read; both callbacks end in the same unpaid reply.
		ApiManager.getInstance().loadRated(new DataLoader.SimpleListener<PayOrderInfoBean>() {
			@Override
			public void onSuccess(PayOrderInfoBean result, String cacheKey) {
				unpaid(handler);
			}

			@Override
			public void onError(VolleyError error, String cacheKey) {
				unpaid(handler);
			}
		}, true, amount, orderId);
	}

	private static void unpaid(Handler handler) {
		// obtainMessage ties the message to this handler, so the PayResult arrives on that
		// handler's thread.
		Message msg = handler.obtainMessage();
		msg.obj = new PayResult(STATUS_FAILED, "支付未完成");
		handler.sendMessage(msg);
	}
}
