package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.callback.Callbacks;

/**
 * Selection listener for the user homepage; does nothing.
 */
class UserHomepageLoginStateListener implements Callbacks.OnSelectedListener {

    /** Enclosing activity that owns this callback. */
    final UserHomepageActivity activity;

    /**
     * @param activity the enclosing activity
     */
    UserHomepageLoginStateListener(UserHomepageActivity activity) {
        this.activity = activity;
    }

    /**
     * Login state changes trigger nothing here.
     */
    @Override
    public void onSelectedChanged(boolean isLogin) {
    }
}
