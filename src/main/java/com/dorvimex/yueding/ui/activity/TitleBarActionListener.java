/*
 * Handles the title bar's first button on the video detail screen by opening a report dialog for
 * the loaded video.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class TitleBarActionListener implements TitleBar.OnFirstButtonListener {
    final VideoDetailByIdActivity activity;

    TitleBarActionListener(VideoDetailByIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Without a network only a toast is shown. With a network, the dialog waits until
        // VideoDetailCallback has set videoInfo; before that the tap does nothing.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AppUtils.showToast(activity, activity.getString(R.string.default_net_uncontect_tips), 0);
        } else if (activity.videoInfo != null) {
            DialogHelper.showReportDialog(activity, 1, activity.videoInfo.getId(), null);
        }
    }
}
