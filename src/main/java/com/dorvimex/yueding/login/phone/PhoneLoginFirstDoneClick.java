/*
 * Click listener that abandons first-login setup: it logs out through MainApp, broadcasts message
 * 100004, closes exitDialog, cancels image loading on the activity and then finishes it.
 */
package com.dorvimex.yueding.login.phone;

import android.view.View;

import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PhoneLoginFirstDoneClick implements View.OnClickListener {

    final PhoneLoginFirstActivity activity;

    PhoneLoginFirstDoneClick(PhoneLoginFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainApp.getInstance().logout2();
        MessageCenter.getInstance().sendMessage(100004, 0, 0, null);
        DialogHelper.dismissSafely(activity, activity.exitDialog);
        activity.cancelImageLoad();
        activity.finish();
    }
}
