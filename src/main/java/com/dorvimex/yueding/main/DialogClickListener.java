/*
 * Passed as the last listener to showDefaultDialog in MainHandlerCallback case 7; a click only
 * dismisses activity.unusedDialog and leaves the field set.
 */
package com.dorvimex.yueding.main;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class DialogClickListener implements View.OnClickListener {

    final MainHandlerCallback handler;

    DialogClickListener(MainHandlerCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(handler.activity, handler.activity.unusedDialog);
    }
}
