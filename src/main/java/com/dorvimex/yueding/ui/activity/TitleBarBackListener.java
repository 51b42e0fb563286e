/*
 * Closes the video detail screen when the title bar's home button is pressed.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class TitleBarBackListener implements TitleBar.OnHomeListener {
    final VideoDetailByIdActivity activity;

    TitleBarBackListener(VideoDetailByIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
