/*
 * Home button handler that calls the activity's own back logic instead of finishing the activity
 * directly.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class MineReloadListener implements TitleBar.OnHomeListener {

    final MineActivity activity;

    MineReloadListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.onBackPressedLogic();
    }
}
