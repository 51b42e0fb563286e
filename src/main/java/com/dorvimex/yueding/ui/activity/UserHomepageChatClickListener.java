package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

/**
 * Click listener for the chat/stop-chat action.
 * Dismisses the more dialog and shows a confirmation dialog before stopping chat.
 */
class UserHomepageChatClickListener implements View.OnClickListener {

    final UserHomepageActivity activity;

    /**
     * Creates a new UserHomepageChatClickListener.
     *
     * @param activity the enclosing UserHomepageActivity
     */
    UserHomepageChatClickListener(UserHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The more dialog is closed first, so only the confirmation is on screen.
        DialogHelper.dismissSafely(activity, activity.moreDialog);
        // The confirmation is stored in tipDialog because both the confirm and the cancel listener
        // dismiss it through that field.
        activity.tipDialog = DialogHelper.showDialogWithoutTitle(activity, null, activity.getString(R.string.stop_chat_tips), activity.getString(R.string.custom_dialog_ok), activity.getString(R.string.custom_dialog_cancel), new UserHomepageStopChatClickListener(this), new StopChatCancelListener(this));
    }
}
