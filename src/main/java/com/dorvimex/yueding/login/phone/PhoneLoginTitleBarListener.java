/*
 * Title bar home action for the phone login screen, routed to activity.close() rather than to
 * finish().
 */
package com.dorvimex.yueding.login.phone;

import com.dorvimex.yueding.ui.TitleBar;

class PhoneLoginTitleBarListener implements TitleBar.OnHomeListener {

    final PhoneLoginActivity activity;

    PhoneLoginTitleBarListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.close();
    }
}
