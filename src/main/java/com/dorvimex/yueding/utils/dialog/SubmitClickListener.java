/*
 * On click, sends delay through ApiManager.loadPeriod and hides the dialog at once; the outcome
 * appears later as a toast from the callback.
 */
package com.dorvimex.yueding.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dorvimex.yueding.loader.ApiManager;

final class SubmitClickListener implements View.OnClickListener {
    final Context context;
    final long delay;
    final Dialog dialog;
    final int mode;

    SubmitClickListener(int mode, Context context, long delay, Dialog dialog) {
        this.mode = mode;
        this.context = context;
        this.delay = delay;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        // Mode 1 passes delay as the first period argument and uses SubmitFirstCallback; any other
        // mode passes it second and uses SubmitSecondCallback. With delay 30, mode 1 sends 30, 0
        // and mode 2 sends 0, 30.
        if (mode == 1) {
            ApiManager.getInstance().loadPeriod(new SubmitFirstCallback(this), delay, 0L, mode);
        } else {
            ApiManager.getInstance().loadPeriod(new SubmitSecondCallback(this), 0L, delay, mode);
        }
        // The dialog is hidden, not dismissed, and the request is not awaited.
        dialog.hide();
    }
}
