/*
 * Runs on the release view's handler, which is registered with the message center. Message 0,
 * posted on upload progress, rewrites the uploading dialog's tip with the current percentage.
 * Message 100003 refreshes the view's user info from the main model. Other codes are ignored.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.main.MainApp;

class ReleaseVideoHandler implements Handler.Callback {
    final ReleaseVideoView activity;

    ReleaseVideoHandler(ReleaseVideoView releasevideoview) {
        activity = releasevideoview;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 0:
                if (activity.uploadingDialog != null) {
                    // For uploadPercent 42, the tip becomes the uploading text followed by "42%".
                    activity.uploadingDialog.setTipText((new StringBuilder()).append(activity.context.getString(R.string.upload_video_ing)).append(activity.uploadPercent).append("%").toString());
                }
                break;

            case 100003:
                // Without a main model, the previous user info is kept.
                if (MainApp.getInstance().getMainModel() != null) {
                    activity.userInfo = MainApp.getInstance().getMainModel().getUserInfo();
                }
                break;
        }
        return false;
    }
}
