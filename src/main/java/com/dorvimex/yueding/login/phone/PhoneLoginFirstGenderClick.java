/*
 * Click listener that only dismisses the first-login activity's exitDialog and leaves the activity
 * open, unlike the done click, which also logs out and finishes.
 */
package com.dorvimex.yueding.login.phone;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PhoneLoginFirstGenderClick implements View.OnClickListener {

    final PhoneLoginFirstActivity activity;

    PhoneLoginFirstGenderClick(PhoneLoginFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(activity, activity.exitDialog);
    }
}
