/*
 * Confirm button that submits a revised booking. It closes the confirm dialog, shows a loading
 * dialog and sends the order through ApiManager.publishWithType, with ReviseSubmitResultListener
 * handling the reply.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ReviseSubmitClickListener implements View.OnClickListener {
    final ReviseBookActivity activity;
    /**
     * The order that publishWithType sends on each click.
     */
    final BookOrder order;

    ReviseSubmitClickListener(ReviseBookActivity activity, BookOrder order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // The loading dialog is kept in activity.messageDialog because ReviseSubmitResultListener
        // dismisses it on both error and success.
        DialogHelper.dismissSafely(activity, activity.confirmDialog);
        //显示提交中
        activity.messageDialog = DialogHelper.showLoadingDialog(activity, activity.getString(R.string.exclusive_commit_loading));
        //提交预约
        ApiManager.getInstance().publishWithType(new ReviseSubmitResultListener(this),
                (int) activity.starInfo.getUserId(), order, 0);
    }
}
