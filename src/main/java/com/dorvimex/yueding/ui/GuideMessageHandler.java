/*
 * Dispatches the guide view's handler messages by their what code. Two codes advance the guide to
 * its next step, one opens the order-confirm dialog, and one sends the order. Another logs an
 * analytics event, reports step 1 to the step listener and shows the failed-order toast. False is
 * always returned, so the Handler's own handleMessage still runs.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class GuideMessageHandler implements Handler.Callback {
	final GuideViewShiping owner;

	GuideMessageHandler(GuideViewShiping guideViewShiping) {
		this.owner = guideViewShiping;
	}

	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
		case 100001:
			owner.playNextStep();
			break;
		case 100002:
			owner.playNextStep();
			break;
		case 100003:
			// The wallet becomes owner.actor so that the order callback can later derive the new
			// balance and devote values from it.
			if(MainApp.getInstance().getMainModel() != null && MainApp.getInstance().getMainModel().getWallet() != null){
    			owner.actor = MainApp.getInstance().getMainModel().getWallet();
    		}
			
    		// The literal text coin in the message is replaced by the wallet amount, so an amount
    		// of 30 gives "30"; the fixed text 520 is used when no wallet is loaded.
    		String amountText = "520";
			if(MainApp.getInstance().getMainModel() != null && MainApp.getInstance().getMainModel().getWallet() != null){
    			amountText = "" + MainApp.getInstance().getMainModel().getWallet().getAmount();
    		}
    		String message2 = owner.context.getString(R.string.guide_video_order_dialog_comment).replaceAll("coin", amountText);
			owner.dialog = DialogHelper.showMessageDialog(
					owner.context, 
					owner.context.getString(R.string.guide_video_order_dialog_title), 
					message2, 
					owner.context.getString(R.string.guide_video_order_dialog_confirm), 
					owner.context.getString(R.string.guide_video_order_dialog_cancel), 
					new OrderConfirmClickListener(this),
					new OrderCancelClickListener(this), 
					null);
			break;
		case 100034:
			owner.sendOrder();
			break;
		case 100035:
			MobclickAgent.onEvent(MainApp.getInstance().getApplicationContext(), "guide_video_step");
			if (owner.stepListener != null) {
				owner.stepListener.onStep(1);
			}
			AppUtils.showToast(owner.context, owner.context.getString(R.string.guide_video_fail_order),0);
			break;
		default:
			break;
		}
		return false;
	}
}
