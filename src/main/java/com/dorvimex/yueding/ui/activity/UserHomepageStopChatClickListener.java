package com.dorvimex.yueding.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

/**
 * Click listener for stop chat confirmation in the user homepage.
 * Redirects to login if not logged in; otherwise stops the chat with the target user.
 */
class UserHomepageStopChatClickListener implements View.OnClickListener {

    final UserHomepageChatClickListener parent;

    /**
     * Creates a new UserHomepageStopChatClickListener.
     *
     * @param parent the parent UserHomepageChatClickListener
     */
    UserHomepageStopChatClickListener(UserHomepageChatClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // A logged-out user is sent to login. The confirmation dialog stays open and no request is
        // sent.
        if(!AppUtils.isUserLoggedIn(parent.activity)) {
            parent.activity.startActivity(new Intent(parent.activity, LoginActivity.class));
            // Same transition type 1 as the comment input's login redirect.
            AppUtils.overridePendingTransitionByType(parent.activity, 1);
            return;
        }

        DialogHelper.dismissSafely(parent.activity, parent.activity.tipDialog);
        // The request uses the shown user's id, so homeUser must be set by now.
        ApiManager.getInstance().loadMore(new StopChatCallback(this), parent.activity.homeUser.getUserId());
    }
}
