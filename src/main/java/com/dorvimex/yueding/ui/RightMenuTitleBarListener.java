/*
 * Handles taps on the title bar's first button. Unless the button's state matches the transparent
 * background, it adds up the record counts MsgCenterManager returns for three argument sets. If
 * the sum is positive, it opens the message view's dialog.
 */
package com.dorvimex.yueding.ui;

import android.graphics.drawable.Drawable;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.model.MsgCenterManager;

class RightMenuTitleBarListener implements TitleBar.OnFirstButtonListener {
    final RightMenuView menuView;

    RightMenuTitleBarListener(RightMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick() {
        Drawable drawable = menuView.context.getResources().getDrawable(R.drawable.transparent_bg);
        // Compares against the drawable's constant state. A match means the button shows the
        // transparent background, and the tap is ignored.
        if(!menuView.titleBar.getFirstButtonState().equals(drawable.getConstantState())) {
            int messageCount = MsgCenterManager.countRecords(6, 3, -1);

            messageCount += MsgCenterManager.countRecords(8, 3, -1);

            messageCount += MsgCenterManager.countRecords(9, 3, -1);

            if(messageCount>0) {
                // messageView can be null only before loadMessageView has run.
                if(menuView.messageView!=null) {
                    menuView.messageView.showDialog();
                }
            }
        }
    }

}
