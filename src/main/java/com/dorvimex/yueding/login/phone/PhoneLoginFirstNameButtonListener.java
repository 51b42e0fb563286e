/*
 * Takes the name dialog's confirm result: a non-empty string is copied into nameValue and sets
 * nameSet to true, while a null or empty one changes nothing; nameDialog is dismissed either way.
 */
package com.dorvimex.yueding.login.phone;

import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.CustomButton;

class PhoneLoginFirstNameButtonListener implements CustomButton.CustomButtonListener {

    final PhoneLoginFirstActivity activity;

    PhoneLoginFirstNameButtonListener(PhoneLoginFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String s) {
        if (s == null || s.length() == 0) {
            DialogHelper.dismissSafely(activity, activity.nameDialog);
        } else {
            activity.nameValue.setText(s);
            activity.nameSet = true;
            DialogHelper.dismissSafely(activity, activity.nameDialog);
        }
    }

    @Override
    public void onExtra(String s, String s2, String s3) {

    }

    @Override
    public void onProgress(float v) {

    }
}
