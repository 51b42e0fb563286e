/*
 * Dismisses the first-login dialog shown in MainHandlerCallback case 100003 and then clears
 * activity.loadingDialog, so the activity keeps no reference to the closed dialog.
 */
package com.dorvimex.yueding.main;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class DismissPopupListener implements View.OnClickListener {

    final MainHandlerCallback handler;

    DismissPopupListener(MainHandlerCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(handler.activity, handler.activity.loadingDialog);
        handler.activity.loadingDialog = null;
    }
}
