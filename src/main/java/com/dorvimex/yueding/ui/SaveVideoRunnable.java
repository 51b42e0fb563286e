/*
 * Stores the release view's media item in the local video list. An index that already exists is
 * updated, with VideoSaveDoneCallback handling the result. Otherwise a new entry is saved with
 * VideoSaveStatusCallback. Each of the two callbacks dismisses the saving dialog.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.model.MyVideoManager;

class SaveVideoRunnable implements Runnable {
    final ReleaseVideoView activity;

    SaveVideoRunnable(ReleaseVideoView releasevideoview) {
        activity = releasevideoview;
    }

    @Override
    public void run() {
        if (MyVideoManager.existsVideo(activity.videoInfo.getIndex())) {
            MyVideoManager.updateVideo(activity.videoInfo.getIndex(), activity.videoInfo, new VideoSaveDoneCallback(this));
        } else {
            MyVideoManager.saveVideo(activity.videoInfo, new VideoSaveStatusCallback(this));
        }
    }
}
