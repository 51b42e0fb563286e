/*
 * Handles messages for the skill tab view. On message 100038 it reads two stored red-dot flags and
 * shows the dot on the matching tab.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.utils.AppUtils;

/**
 * Deal with red dot event
 * <p/>
 *
 */
class RedDotMessageHandler implements Handler.Callback {
    final MySkillTabView owner;

    RedDotMessageHandler(MySkillTabView owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 100038:
                // Tab 0 follows the release flag and tab 1 the check flag. A missing flag reads as
                // false, and this code only turns dots on, never off.
                if (null != owner.tabContainer) {
                    if (AppUtils.getRedDotState(owner.context, "skill_release_red_dot", false)) {
                        owner.tabContainer.setRedDot(0, true);
                    }

                    if (AppUtils.getRedDotState(owner.context, "skill_check_red_dot", false)) {
                        owner.tabContainer.setRedDot(1, true);
                    }
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
