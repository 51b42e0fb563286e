/*
 * Handles the reply to the loadNewer request made by CardActionListener: a network error shows a
 * toast, error code 19 shows the server's message in a dialog, and a status of 1 with a leave bean
 * sets the card status to 1, saves it, passes the bean to the event listener and adds the task's
 * coins to the income.
 */
package com.dorvimex.yueding.ui.adapter;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.LeaveMessageResponse;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.ChatRecordManager;
import com.dorvimex.yueding.utils.AppUtils;

class LeaveResponseListener extends SimpleListener<LeaveMessageResponse> {
    final CardActionListener parent;

    LeaveResponseListener(CardActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(VolleyError error, String tag) {
        AppUtils.showToast(parent.owner.context, parent.owner.context.getString(R.string.check_cur_net_tips), 0);
    }

    @Override
    public void onSuccess(LeaveMessageResponse response, String tag) {
        // The two checks are independent, so a single response can both show the dialog and pass
        // the status check below.
        if (response != null && response.getResult() != null && response.getResult().getErrorCode() == 19) {
            parent.owner.showDialog(response.getResult().getErrorMessage());
        }
        if (response != null && response.getResult() != null && response.getResult().getStatus() == 1 && response.getLeaveBean() != null && parent.owner.eventListener != null) {
            parent.item.setShowCardStatus(1);
            ChatRecordManager.updateShowCardStatus(parent.item.getMsgDate(), 1, new StatusChangeListener(this));
            parent.owner.eventListener.onMessageClicked(response.getLeaveBean());
            if (parent.owner.currentUser != null && parent.task != null) {
                // The new income is the current user's income plus the task's gold coins, for
                // example 50 + 10 gives 60.
                MainApp.getInstance().getMainModel().updateIncome(parent.owner.currentUser.getIncome() + parent.task.getGoldCoins());
            }
        }
    }
}
