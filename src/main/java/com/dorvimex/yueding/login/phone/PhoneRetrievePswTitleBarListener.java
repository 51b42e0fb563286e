/*
 * Title bar home action that hands off to activity.handleBack(), so the retrieve-password screen
 * applies its own back handling.
 */
package com.dorvimex.yueding.login.phone;

import com.dorvimex.yueding.ui.TitleBar;

class PhoneRetrievePswTitleBarListener implements TitleBar.OnHomeListener {

    final PhoneRetrievePswActivity activity;

    PhoneRetrievePswTitleBarListener(PhoneRetrievePswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.handleBack();
    }
}
