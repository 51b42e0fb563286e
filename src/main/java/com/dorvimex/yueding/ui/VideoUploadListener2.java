/*
 * Callback for a QiniuUploader upload of the add-description view's video. Progress is stored in
 * the view's mode field and signalled with empty message 0 on its handler. Success records the url
 * and submits it with the title and remark captured at construction. Error and cancel close the
 * upload dialog, unlock back navigation and show a toast.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.QiniuUploader;

class VideoUploadListener2 implements QiniuUploader.UploadCallback {

    final AddDescribeVideoView activity;
    final String title;
    final String remark;

    VideoUploadListener2(AddDescribeVideoView activity, String title, String remark) {
        this.activity = activity;
        this.title = title;
        this.remark = remark;
    }

    @Override
    public void onSuccess(String url) {
        activity.uploadedUrl = url;
        activity.submitVideo(title, url, remark);
    }

    @Override
    public void onError(int statusCode, String error) {

        if (activity.uploadDialog != null) {
            if (activity.uploadDialog.isShowing()) {
                activity.uploadDialog.dismiss();
            }
            activity.uploadDialog.setBackLocked(false);
            // Restores the tip text to the upload_video_img_ing string for the next attempt.
            activity.uploadDialog.setTipText(activity.context.getString(R.string.upload_video_img_ing));
        }
        AppUtils.showToast(activity.context, "亲，视频上传失败，当前网络环境可能不佳，稍后重试", 0);
    }

    @Override
    public void onProgress(int progress) {
        activity.mode = progress;
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onCancel() {
        AppUtils.showToast(activity.context, "取消发布", 0);
        if (activity.uploadDialog != null) {
            if (activity.uploadDialog.isShowing()) {
                activity.uploadDialog.dismiss();
            }
            activity.uploadDialog.setBackLocked(false);
        }
    }
}
