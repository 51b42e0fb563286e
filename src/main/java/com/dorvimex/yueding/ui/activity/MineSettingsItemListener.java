/*
 * Sends settings row clicks by index to the activity's panels. Rows 3 and 5 depend on login state:
 * a logged-out user is sent to the login screen with transition type 1. A logged-in user logs out
 * from row 3 or opens password change from row 5.
 */
package com.dorvimex.yueding.ui.activity;

import android.content.Intent;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.SettingView;
import com.dorvimex.yueding.utils.AppUtils;

class MineSettingsItemListener implements SettingView.OnSettingClickListener {

    final MineActivity activity;

    MineSettingsItemListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSettingItemClick(int index) {
        switch (index) {
            case 0:
                activity.showPlaySetting();
                break;
            case 1:
                activity.showMessageSetting();
                break;
            case 2:
                activity.showAbout();
                break;
            case 3:
                if (!AppUtils.isUserLoggedIn(activity)) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    AppUtils.overridePendingTransitionByType(activity, 1);
                } else {
                    // Row 3 therefore means log in or log out, depending on the current state;
                    // logging out also finishes the activity.
                    MainApp.getInstance().logout2();
                    MessageCenter.getInstance().sendMessage(100004, 0, 0, null);
                    AppUtils.showToast(activity, activity.getString(R.string.loginout_success), 0);
                    activity.finish();
                }
                break;
            case 4:
                activity.showHelpAndFeedback();
                break;
            case 5:
                // The password panel opens only for a logged-in user.
                if (!AppUtils.isUserLoggedIn(activity)) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    AppUtils.overridePendingTransitionByType(activity, 1);
                } else {
                    activity.showModifyPassword();
                }
                break;
            // Indexes outside 0 to 5 are ignored.
            default:
                break;
        }

    }
}
