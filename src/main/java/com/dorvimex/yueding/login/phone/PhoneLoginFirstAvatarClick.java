/*
 * Click listener that only closes the first-login activity's photoDialog through DialogHelper,
 * without starting a photo pick as the photo click listener does.
 */
package com.dorvimex.yueding.login.phone;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PhoneLoginFirstAvatarClick implements View.OnClickListener {

    final PhoneLoginFirstActivity activity;

    PhoneLoginFirstAvatarClick(PhoneLoginFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(activity, activity.photoDialog);
    }
}
