/*
 * Forwards each press of the title bar's home button to the describe-video activity's discard
 * dialog rather than closing the screen.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class AddDescribeBackListener implements TitleBar.OnHomeListener {
    final AddDescribeVideoActivity activity;

    AddDescribeBackListener(AddDescribeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.showDiscardDialog();
    }
}
