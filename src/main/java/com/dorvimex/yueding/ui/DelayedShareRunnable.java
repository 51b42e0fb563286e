/*
 * Dismisses the detail view's guard dialog when run; DialogShowListener posts it 1500 ms after a
 * dialog is shown.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class DelayedShareRunnable implements Runnable {
    final DialogShowListener outer;

    DelayedShareRunnable(DialogShowListener dialogShowListener) {
        this.outer = dialogShowListener;
    }

    @Override
    public void run() {
        DialogHelper.dismissSafely(outer.outer.context, outer.outer.guardDialog);
    }
}
