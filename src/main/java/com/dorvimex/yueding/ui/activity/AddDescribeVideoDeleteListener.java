/*
 * Handles a click that dismisses the activity's dialog, deletes the video file at the path held in
 * the activity's video data, and then finishes the activity.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

import java.io.File;

class AddDescribeVideoDeleteListener implements View.OnClickListener {

    final AddDescribeVideoActivity activity;

    AddDescribeVideoDeleteListener(AddDescribeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(activity, activity.dialog);
        String videoPath = activity.videoData.getUrl();//删除视频文件
        File videoFile = new File(videoPath);
        // The file is removed only if it exists; the activity finishes in either case.
        if (videoFile != null && videoFile.exists()) {
            videoFile.delete();
        }
        activity.finish();
    }
}
