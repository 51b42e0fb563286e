/*
 * Sends the title bar's home button to the registration activity's handleBack(), so it gets the
 * same back handling that method applies.
 */
package com.dorvimex.yueding.login.phone;

import com.dorvimex.yueding.ui.TitleBar;

class PhoneRegisterTitleBarListener implements TitleBar.OnHomeListener {
    final PhoneRegisterActivity activity;

    PhoneRegisterTitleBarListener(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.handleBack();
    }

}
