/*
 * Hides the dialog on click with hide(), which keeps it alive to be shown again, unlike dismissal.
 */
package com.dorvimex.yueding.utils.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * 隐藏弹窗
 */
final class DismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.hide();
    }
}
