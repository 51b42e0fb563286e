/*
 * Reacts to a Qiniu video upload started from AddDescribeVideoView. On failure it dismisses and
 * resets the owner's upload dialog and shows a toast. On success it records the URL and passes it
 * to startUpload for the next step.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.QiniuUploader;

class VideoUploadListener implements QiniuUploader.UploadCallback{

    final AddDescribeVideoView owner;

    VideoUploadListener(AddDescribeVideoView videoView){
        this.owner = videoView;
    }

    @Override
    public void onCancel(){
    }

    @Override
    public void onError(int code, String message){
        // The dialog is dismissed if showing, unlocked and given its default tip again, so a later
        // upload starts from that state.
        if(this.owner.uploadDialog != null){
            if(this.owner.uploadDialog.isShowing())
                this.owner.uploadDialog.dismiss();
            this.owner.uploadDialog.setBackLocked(false);
            this.owner.uploadDialog.setTipText(this.owner.context.getString(R.string.upload_video_img_ing));
        }
        AppUtils.showToast(this.owner.context, "亲，视频上传失败，当前网络环境可能不佳，稍后重试~",0);
    }

    @Override
    public void onProgress(int progress){
    }

    @Override
    public void onSuccess(String url){
        // The URL is stored on the owner before startUpload runs with it.
        this.owner.videoUrl = url;
        this.owner.uploadDialog.setTipText(this.owner.context.getString(R.string.upload_video_ing));
        this.owner.startUpload(url);
    }
}
