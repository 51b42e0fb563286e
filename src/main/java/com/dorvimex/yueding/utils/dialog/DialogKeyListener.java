/*
 * Forwards back-key presses on a dialog to a BackKeyListener without consuming the key.
 */
package com.dorvimex.yueding.utils.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 进行返回键点击的时候回调
 */
final class DialogKeyListener implements DialogInterface.OnKeyListener {
    final DialogHelper.BackKeyListener callback;

    DialogKeyListener(DialogHelper.BackKeyListener callback) {
        this.callback = callback;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 4 is the value of KeyEvent.KEYCODE_BACK.
        final int KEYCODE_BACK = 4;
        // The callback runs only on key up, so it fires once per press.
        if (keyCode == KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (callback != null) {
                callback.onBackPressed();
            }
        }
        // Returning false lets the dialog still run its normal back handling after the callback.
        return false;
    }
}
