/*
 * Finishes the publish chain after the video record is submitted to the server. Both outcomes
 * first close and unlock the uploading dialog. A network error shows a retry toast, and a response
 * whose status is not 1 goes to the shared error-code handler. On status 1 it broadcasts three
 * messages, deletes the cover file, builds a DetailBundle for the new video and opens the video
 * detail screen with its id.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.VideoIdResponse;
import com.dorvimex.yueding.bean2.DetailBundle;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.AppConfig;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.ui.activity.VideoDetailByIdActivity;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.FileUtils;

class VideoPublishCallback extends DataLoader.SimpleListener< VideoIdResponse> {
    final VideoUploadListener3 uploadListener;

    VideoPublishCallback(VideoUploadListener3 videouploadlistener3) {
        uploadListener = videouploadlistener3;
    }

    @Override
    public void onError(VolleyError volleyerror, String s) {
        uploadListener.activity.uploadingDialog.dismiss();
        // Unlocking restores normal back handling for the next time the dialog is shown.
        uploadListener.activity.uploadingDialog.setBackLocked(false);
        AppUtils.showToast(uploadListener.activity.context, "亲，视频上传失败，请检查网络后重试", 0);
    }

    @Override
    public void onSuccess(VideoIdResponse videoidresponse, String s) {
        uploadListener.activity.uploadingDialog.dismiss();
        uploadListener.activity.uploadingDialog.setBackLocked(false);
        // A null response or a missing result matches neither branch, so only the dialog is
        // closed.
        if (videoidresponse != null && videoidresponse.getResult() != null && videoidresponse.getResult().getStatus() != 1) {
            AppUtils.handleErrorCode((Context) uploadListener.activity.context, videoidresponse.getResult().getErrorCode());
        } else if (videoidresponse != null && videoidresponse.getResult() != null && videoidresponse.getResult().getStatus() == 1) {
            AppUtils.showToast(uploadListener.activity.context, "视频发布成功", 0);
            MessageCenter.getInstance().sendMessage(100016, 0, 0, null);
            MessageCenter.getInstance().sendMessage(100015, 0, 0, null);
            MessageCenter.getInstance().sendMessage(100018, 0, 0, null);
            // This path matches ReleaseVideoView's coverPath, so the default or picked cover is
            // removed only after a successful publish.
            FileUtils.deleteFile((new StringBuilder()).append(((AppConfig.StoragePath)null).mergedVideoDir).append("cover.png").toString());
            uploadListener.activity.publishedVideo = new DetailBundle();
            // The uploader's own profile fills both the user and the star slot.
            uploadListener.activity.publishedVideo.setUserInfo(uploadListener.activity.userInfo);
            uploadListener.activity.publishedVideo.setStarInfo(uploadListener.activity.userInfo);
            // The counters are reset to 0, and the server's video id is stored so that the detail
            // screen opens on the new record.
            uploadListener.activity.videoBean.setModifyTime(System.currentTimeMillis());
            uploadListener.activity.videoBean.setLikeCount(0L);
            uploadListener.activity.videoBean.setPlayCount(0L);
            uploadListener.activity.videoBean.setId(videoidresponse.getVideoId());
            uploadListener.activity.publishedVideo.setVideoInfo(uploadListener.activity.videoBean);
            Intent intent = new Intent(uploadListener.activity.context, VideoDetailByIdActivity.class);
            if (uploadListener.activity.publishedVideo != null && uploadListener.activity.publishedVideo.getVideoInfo() != null) {
                // Passes the new id with entry type 0 and a flag marking the release screen as the
                // origin. Transition type 2 is applied only when the context is an Activity.
                intent.putExtra("enter_id_key", uploadListener.activity.publishedVideo.getVideoInfo().getId());
                intent.putExtra("enter_type_key", 0);
                intent.putExtra("is_from_release_activity", true);
                uploadListener.activity.context.startActivity(intent);
                if (uploadListener.activity.context instanceof Activity) {
                    AppUtils.overridePendingTransitionByType((Activity) uploadListener.activity.context, 2);
                }
            }
        }
    }
}
