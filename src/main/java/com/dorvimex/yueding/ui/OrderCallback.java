/*
 * Handles the reply to the guide's order request, using the coin amount fixed at construction.
 * Status 1 updates the cached wallet, moves the guide to step 3 and plays it, hides the login view
 * and saves any returned message. Other outcomes show toasts or go to error-code handling.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.OrderResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.ChatRecordManager;
import com.dorvimex.yueding.utils.AppUtils;

class OrderCallback extends DataLoader.SimpleListener<OrderResponse> {
	final GuideViewShiping owner;
	final int coinAmount;

	OrderCallback(GuideViewShiping guideViewShiping, final int gift) {
		this.owner = guideViewShiping;
		this.coinAmount = gift;
	}

	@Override
	public void onError(VolleyError error, String tag) {
		AppUtils.showToast(owner.context, owner.context.getString(R.string.guide_video_cur_net_tips),0);
	}

	@Override
	public void onSuccess(OrderResponse response, String tag) {
		if (response != null && response.getResult() != null
				&& response.getResult().getStatus() != 1) {
			AppUtils.handleErrorCode(owner.context,
					response.getResult().getErrorCode());
		} else {
			if (response != null && response.getResult() != null) {
				if (response.getResult().getStatus() == 1) {
					MobclickAgent.onEvent(MainApp.getInstance()
							.getApplicationContext(), "guide_video_order_success");
					// The new values are derived from owner.actor, the wallet the message handler
					// stores; for example, amount 100 and coinAmount 20 set the amount to 80 and
					// raise devote by 20.
					if (MainApp.getInstance().getMainModel() != null && owner.actor != null) {
	            		MainApp.getInstance().getMainModel().updateAmount(owner.actor.getAmount() - coinAmount);
	            		MainApp.getInstance().getMainModel().updateDevote(owner.actor.getDevote() + coinAmount);
	            	}
					// Setting busy stops the video completion listener from advancing
					// automatically after this step.
					owner.busy = true;
					owner.step = 3;
					owner.playCurrentStep();
					if(owner.loginView != null){
						owner.loginView.setVisibility(View.GONE);
					}
					if(response.getMessageInfo() != null){
						ChatRecordManager.saveLeave(response.getMessageInfo());
					}
				}else if(response.getResult().getStatus() == -2){
					AppUtils.showToast(owner.context, response.getResult().getErrorMessage(),0);
				}
			} else {
				// A null response or result shows the network tip and reports step 3 to the step
				// listener.
				AppUtils.showToast(owner.context, owner.context.getString(R.string.guide_video_cur_net_tips),0);
				if(owner.stepListener != null){
					owner.stepListener.onStep(3);
				}
			}
		}
	}
}
