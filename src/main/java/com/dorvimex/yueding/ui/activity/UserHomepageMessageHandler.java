package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.main.MainApp;

/**
 * Message handler for the user homepage activity.
 * Updates the login user on message 100003 and refetches the current user on message 100005.
 */
class UserHomepageMessageHandler implements Handler.Callback {

    /** Enclosing activity that owns this handler. */
    final UserHomepageActivity activity;

    /**
     * @param activity the enclosing activity
     */
    UserHomepageMessageHandler(UserHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100003:
                // The login user is reread from the main model first, so the bottom buttons
                // reflect the new state.
                activity.loginUser = MainApp.getInstance().getMainModel().getWallet();
                activity.updateBottomButtons();
                break;
            // Message 100005 fetches the current user again.
            case 100005:
                activity.fetchCurrentUser();
                break;
        }
        // False keeps the Handler's own handleMessage running too.
        return false;
    }
}
