/*
 * On click, sends message 100023 with zero arguments through the MessageCenter singleton, then
 * hides the dialog, which stays available to show again.
 */
package com.dorvimex.yueding.utils.dialog;

import android.app.Dialog;
import android.view.View;

import com.dorvimex.yueding.event.MessageCenter;

/**
 * 隐藏弹窗
 * 点击隐藏弹窗的时候
 */
final class HideDialogClickListener implements View.OnClickListener {
    final Dialog dialog;

    HideDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        MessageCenter.getInstance().sendMessage(100023, 0, 0, null);
        dialog.hide();
    }
}
