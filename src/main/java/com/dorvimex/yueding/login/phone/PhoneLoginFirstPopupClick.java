/*
 * Click listener that dismisses the first-login sexDialog, the same effect as the cancel listener
 * but triggered by tapping a view.
 */
package com.dorvimex.yueding.login.phone;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PhoneLoginFirstPopupClick implements View.OnClickListener {

    final PhoneLoginFirstActivity activity;

    PhoneLoginFirstPopupClick(PhoneLoginFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(activity, activity.sexDialog);
    }
}
