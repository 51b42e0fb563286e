/*
 * Message callback for CompetitionTabView: code 100003 rebuilds the pager, and 100045 refreshes
 * the red dots on the tab strip.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.utils.AppUtils;

class CompetitionTabHandler implements Handler.Callback {
    final CompetitionTabView tabView;

    CompetitionTabHandler(CompetitionTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100003:
                tabView.setupPager();
                break;
            // Red dots are only switched on here. Tab 0 follows the stored activity_join_red_dot
            // flag and tab 1 follows activity_hold_red_dot; both default to false.
            case 100045:
                if (tabView.tabContainer != null) {
                    if (AppUtils.getRedDotState(tabView.context,
                            "activity_join_red_dot", false)) {
                        tabView.tabContainer.setRedDot(0, true);
                    }
                    if (AppUtils.getRedDotState(tabView.context,
                            "activity_hold_red_dot", false)) {
                        tabView.tabContainer.setRedDot(1, true);
                    }
                }
                break;

            default:
                break;
        }
        return false;
    }
}
