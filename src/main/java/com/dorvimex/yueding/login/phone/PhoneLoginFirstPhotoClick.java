/*
 * Click listener that starts photo picking through KeyboardUtils.pickPhoto with 480 and 480 as the
 * size arguments, then dismisses the first-login photoDialog.
 */
package com.dorvimex.yueding.login.phone;

import android.view.View;

import com.dorvimex.yueding.utils.KeyboardUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PhoneLoginFirstPhotoClick implements View.OnClickListener {

    final PhoneLoginFirstActivity activity;

    PhoneLoginFirstPhotoClick(PhoneLoginFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.pickPhoto(activity, 480, 480);
        DialogHelper.dismissSafely(activity, activity.photoDialog);
    }
}
