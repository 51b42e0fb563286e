/*
 * Opens the user homepage screen for the star shown in the group chat. It passes currentUser under
 * the user_data extra and applies transition type 2.
 */
package com.dorvimex.yueding.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.utils.AppUtils;

class GroupChatHomepageClickListener implements View.OnClickListener {
    
    /**
     * activity
     */
    final GroupChatActivity activity;
    
    /**
     * @param activity
     */
    GroupChatHomepageClickListener(final GroupChatActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(this.activity,
            UserHomepageActivity.class);
        // currentUser is set by the chat data callback, so the extra carries whatever value the
        // field holds at click time.
        intent.putExtra("user_data", this.activity.currentUser);
        this.activity.startActivity(intent);
        AppUtils.overridePendingTransitionByType(this.activity, 2);
    }
}
