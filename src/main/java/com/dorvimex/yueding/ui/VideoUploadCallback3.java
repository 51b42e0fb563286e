/*
 * Cover-upload callback that moves on to the video upload after success or error. Success passes
 * the uploader's result string to uploadVideo, and an error passes "", so a failed cover does not
 * stop publishing. Cancel and progress are ignored.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.QiniuUploader;

// 封面上传回调
class VideoUploadCallback3 implements QiniuUploader.UploadCallback {
    final ReleaseVideoView activity;

    VideoUploadCallback3(ReleaseVideoView releasevideoview) {
        activity = releasevideoview;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(int i, String s) {
        activity.uploadVideo("");
    }

    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onSuccess(String s) {
        activity.uploadVideo(s);
    }
}
