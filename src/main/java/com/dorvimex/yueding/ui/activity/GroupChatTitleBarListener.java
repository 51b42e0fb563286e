/*
 * Handles taps on the group chat's title bar home control by calling the activity's onDestroy
 * method directly.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class GroupChatTitleBarListener implements TitleBar.OnHomeListener {
    
    /**
     * activity
     */
    final GroupChatActivity activity;
    
    /**
     * @param activity activity
     */
    GroupChatTitleBarListener(final GroupChatActivity activity) {
    
        this.activity = activity;
    }
    
    @Override
    public void onClick() {
    
        this.activity.onDestroy();
    }
}
