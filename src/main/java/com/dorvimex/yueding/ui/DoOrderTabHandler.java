/*
 * Message callback for the order tab view. Code 100003 rebuilds its pager, and 100025 reapplies
 * the stored red-dot flags to the tab strip.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.utils.AppUtils;

class DoOrderTabHandler implements Handler.Callback {
    final DoOrderTabView view;

    DoOrderTabHandler(DoOrderTabView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;

        switch (what) {
            case 100003:
                view.setupPager();
                break;
            case 100025:// 小红点更新
                // Red dots are only turned on here, never off: a saved true flag lights tab 1 for
                // the finish key and tab 0 for the unfinish key, and nothing happens if the tab
                // strip is null.
                if (view.tabContainer != null) {
                    if (AppUtils.getRedDotState(view.context,
                            "do_order_finish_red_dot", false)) {
                        view.tabContainer.setRedDot(1, true);
                    }

                    if (AppUtils.getRedDotState(view.context,
                            "do_order_unfinish_red_dot", false)) {
                        view.tabContainer.setRedDot(0, true);
                    }
                }
                break;
        }
        return false;
    }
}
