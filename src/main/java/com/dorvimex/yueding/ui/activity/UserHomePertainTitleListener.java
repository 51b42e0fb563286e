package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

/**
 * Title bar home/back listener for the pertain page.
 * Closes the activity.
 */
class UserHomePertainTitleListener implements TitleBar.OnHomeListener {

    final UserHomePertainActivity activity;

    /**
     * Creates a new UserHomePertainTitleListener.
     *
     * @param activity the enclosing UserHomePertainActivity
     */
    UserHomePertainTitleListener(UserHomePertainActivity activity) {
        this.activity = activity;
    }

    /**
     * A home click closes the activity right away, with no confirmation step.
     */
    @Override
    public void onClick() {
        activity.closeSelf();
    }
}
