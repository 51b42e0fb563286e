/*
 * Handles the server reply to publishing a video from the describe-video view. Both outcomes first
 * close the upload dialog and unlock its back key. A network error shows a failure toast. A reply
 * with status 1 shows a success toast, broadcasts three messages through the message center and
 * deletes the cover image; any other status goes to the app's error-code handler.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.AppConfig;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.FileUtils;

/**
 * Publish video callback
 * <p/>
 *
 */
class VideoUploadCallback2 extends DataLoader.SimpleListener<ApiResult.ResultHeaderBean> {

    final AddDescribeVideoView owner;

    VideoUploadCallback2(AddDescribeVideoView owner) {
        this.owner = owner;
    }

    @Override
    public void onError(VolleyError error, String tag) {

        owner.uploadDialog.dismiss();
        owner.uploadDialog.setBackLocked(false);

        AppUtils.showToast(owner.context, "亲，视频上传失败，请检查网络后重试", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(ApiResult.ResultHeaderBean result, String tag) {

        owner.uploadDialog.dismiss();
        owner.uploadDialog.setBackLocked(false);

        // A null result, or a null inner result, matches neither branch, so only the dialog is
        // closed and no message is shown.
        if(result != null && result.getResult() != null
                && result.getResult().getStatus() != 1) {
            AppUtils.handleErrorCode((Context) owner.context,
                    result.getResult().getErrorCode());

        } else if (result != null && result.getResult() != null && result.getResult().getStatus() == 1) {
            AppUtils.showToast(owner.context, "视频发布成功", Toast.LENGTH_SHORT);

            // Three message codes are sent, each with zero arguments and no payload.
            MessageCenter
                    .getInstance()
                    .sendMessage(100016,
                            0, 0, null);
            MessageCenter
                    .getInstance()
                    .sendMessage(100015,
                            0, 0, null);
            MessageCenter
                    .getInstance()
                    .sendMessage(100018,
                            0, 0, null);

            // Removes cover.png from the merged video directory once the publish has succeeded.
            FileUtils.deleteFile(((AppConfig.StoragePath) null).mergedVideoDir +
                    "cover.png");
        }
    }
}
