/*
 * Closes the fullscreen video screen when the title bar's home button is pressed.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class FullscreenBackListener implements TitleBar.OnHomeListener {
    final VideoFullscreenActivity activity;

    FullscreenBackListener(VideoFullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
