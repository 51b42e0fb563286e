/*
 * Closes the dialog on click through DialogHelper.dismissSafely, passing the stored context along
 * with the dialog; the clicked view is ignored.
 */
package com.dorvimex.yueding.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 关闭弹窗监听器
 * 点击关闭弹窗的时候
 */
final class CloseClickListener implements View.OnClickListener {
    final Context context;
    final Dialog dialog;

    CloseClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        DialogHelper.dismissSafely(context, dialog);
    }
}
