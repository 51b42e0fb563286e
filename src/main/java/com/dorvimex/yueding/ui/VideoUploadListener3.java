/*
 * Tracks the video file upload for ReleaseVideoView, carrying the cover result and the temp folder
 * from uploadVideo. Progress is stored on the view and signalled as message 0, so the dialog tip
 * updates on the handler's thread. Cancel and error close and unlock the dialog with a toast.
 * Success fills the video record with the uploaded URL, the current description and the cover,
 * submits it with VideoPublishCallback and deletes the temp folder.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.bean2.DynamicInfo;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.model.MyVideoManager;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.FileUtils;
import com.dorvimex.yueding.utils.QiniuUploader;

class VideoUploadListener3 implements QiniuUploader.UploadCallback {
    final ReleaseVideoView activity;
    final String coverPath;
    final String localPath;

    VideoUploadListener3(ReleaseVideoView releasevideoview, String s, String s1) {
        activity = releasevideoview;
        coverPath = s;
        localPath = s1;
    }

    @Override
    public void onCancel() {
        activity.uploadingDialog.dismiss();
        activity.uploadingDialog.setBackLocked(false);
        // The cancel toast is the media item's index followed by the cancel text.
        AppUtils.showToast(activity.context, (new StringBuilder()).append(activity.videoInfo.getIndex()).append("取消发布").toString(),0);
    }

    @Override
    public void onError(int i, String s) {
        activity.uploadingDialog.dismiss();
        activity.uploadingDialog.setBackLocked(false);
        AppUtils.showToast(activity.context, "亲，视频上传失败，当前网络环境可能不佳，稍后重试", 0);
    }

    @Override
    public void onProgress(int i) {
        activity.uploadPercent = i;
        // Message 0 is what ReleaseVideoHandler turns into the "xx%" dialog tip.
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onSuccess(String s) {
        // Upload progress is written to the local video list only when the last reported percent
        // was exactly 100.
        if (activity.uploadPercent == 100) {
            MyVideoManager.updateUploadProgress(activity.videoInfo.getIndex(), 1, activity.uploadPercent);
        }
        activity.uploadedVideo = new DynamicInfo();
        activity.uploadedVideo.setType(2);
        activity.videoBean.setVideoUrl(s);
        // The description is read at success time, so edits made during the upload are included.
        activity.videoBean.setComment(activity.descriptionEdit.getText().toString());
        activity.videoBean.setBigPic(coverPath);
        activity.uploadedVideo.setVideoBean(activity.videoBean);
        ApiManager.getInstance().submitRequest(new VideoPublishCallback(this), activity.uploadedVideo);
        // The temp folder is deleted as soon as submitRequest returns, without waiting for the
        // publish response.
        FileUtils.deleteDirectory(localPath);
    }
}
