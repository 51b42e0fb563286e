/*
 * Click listener that closes the first-login nameDialog and then hides the soft keyboard attached
 * to the nameValue field, so the keyboard does not stay up after the dialog is gone.
 */
package com.dorvimex.yueding.login.phone;

import android.view.View;

import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PhoneLoginFirstKeyboardClick implements View.OnClickListener {

    final PhoneLoginFirstActivity activity;

    PhoneLoginFirstKeyboardClick(PhoneLoginFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(activity, activity.nameDialog);
        AppUtils.hideSoftKeyboard(activity.nameValue);
    }
}
