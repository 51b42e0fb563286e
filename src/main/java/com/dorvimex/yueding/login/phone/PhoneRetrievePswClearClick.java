/*
 * Click listener that dismisses the retrieve-password activity's errorDialog through DialogHelper
 * and leaves the activity running, unlike the back click listener.
 */
package com.dorvimex.yueding.login.phone;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PhoneRetrievePswClearClick implements View.OnClickListener {

    final PhoneRetrievePswActivity activity;

    PhoneRetrievePswClearClick(PhoneRetrievePswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(activity, activity.errorDialog);
    }
}
