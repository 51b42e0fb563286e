/*
 * Closes the music picker with finish when the title bar's home button is pressed, without
 * stopping the adapter's player or returning a result.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class ChoiceMusicBackListener implements TitleBar.OnHomeListener {
    final ChoiceMusicActivity activity;

    ChoiceMusicBackListener(ChoiceMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
