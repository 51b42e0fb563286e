/*
 * Click handler for the registration screen's next step. It always dismisses the loading dialog
 * first, then branches on the activity's comeFromType.
 */
package com.dorvimex.yueding.login.phone;

import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PhoneRegisterNextClickListener implements View.OnClickListener {
    final PhoneRegisterActivity activity;

    PhoneRegisterNextClickListener(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        DialogHelper.dismissSafely(activity, activity.loadingDialog);
        // Value 3 opens PhoneLoginActivity and closes this screen, and 4 only closes it. Any other
        // value leaves the screen open, with only the dialog gone.
        switch (activity.comeFromType) {
            case 3:
                activity.startActivity(new Intent(activity, PhoneLoginActivity.class));
                activity.finish();
                break;
            case 4:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
