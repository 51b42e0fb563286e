/*
 * Handles the response to a video upload from AddDescribeVideoView. Both paths first dismiss the
 * upload dialog and unlock its back key; a network error shows a retry toast, a non-1 status goes
 * to the app's error-code handler, and status 1 clears the uploaded url, shows a success toast,
 * sends three MessageCenter ids and deletes the merged cover image.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.AppConfig;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.FileUtils;

class UploadVideoCallback extends DataLoader.SimpleListener<ApiResult.ResultHeaderBean> {
    final AddDescribeVideoView outer;

    UploadVideoCallback(AddDescribeVideoView addDescribeVideoView) {
        this.outer = addDescribeVideoView;
    }

    @Override
    public void onError(VolleyError error, String tag) {
        outer.uploadDialog.dismiss();
        outer.uploadDialog.setBackLocked(false);
        AppUtils.showToast(outer.context, "亲，视频上传失败，请检查网络后重试", 0);
    }

    @Override
    public void onSuccess(ApiResult.ResultHeaderBean result, String tag) {
        outer.uploadDialog.dismiss();
        outer.uploadDialog.setBackLocked(false);
        // A null result or null inner result matches neither branch, so only the dialog is closed.
        if (result != null && result.getResult() != null && result.getResult().getStatus() != 1) {
            AppUtils.handleErrorCode(outer.context, result.getResult().getErrorCode());
        } else if (result != null && result.getResult() != null && result.getResult().getStatus() == 1) {
            outer.uploadedUrl = "";
            AppUtils.showToast(outer.context, "参赛成功，请等待审核", 0);
            // Each id is sent with zero arguments and no payload.
            MessageCenter.getInstance().sendMessage(100016, 0, 0, null);
            MessageCenter.getInstance().sendMessage(100015, 0, 0, null);
            MessageCenter.getInstance().sendMessage(100018, 0, 0, null);
            // The cover file lives in the merged-video storage directory and is deleted only after
            // a successful entry.
            FileUtils.deleteFile(AppConfig.StoragePath.mergedVideoDir + "cover.png");
        }
    }
}
