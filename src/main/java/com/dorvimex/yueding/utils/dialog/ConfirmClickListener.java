/*
 * Confirm-button handler that only closes the dialog via DialogHelper.dismissSafely, doing no
 * other confirm work; the clicked view is unused.
 */
package com.dorvimex.yueding.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 点击后关闭弹窗
 */
final class ConfirmClickListener implements View.OnClickListener {
    final Context context;
    final Dialog dialog;

    ConfirmClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissSafely(context, dialog);
    }
}
