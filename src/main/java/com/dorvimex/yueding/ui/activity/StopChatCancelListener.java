package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

/**
 * Click listener for the cancel button of the stop chat confirmation dialog.
 * Dismisses the dialog.
 */
class StopChatCancelListener implements View.OnClickListener {

    final UserHomepageChatClickListener parent;

    /**
     * Creates a new StopChatCancelListener.
     *
     * @param parent the parent UserHomepageChatClickListener
     */
    StopChatCancelListener(UserHomepageChatClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Cancel only closes the confirmation. No request is sent, and the more dialog stays
        // closed.
        DialogHelper.dismissSafely(parent.activity, parent.activity.tipDialog);
    }
}
