/*
 * Handles the server reply after a chat video for a task has been uploaded. Status 1 logs the
 * finish time, stores the file key and local path on the message through updateVideoUrl, and marks
 * it sent (1). Any other status hands the error code to AppUtils and marks it failed (2). A
 * network error logs, shows a toast and marks it failed.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.Logger;

class VideoUploadCallback extends DataLoader.SimpleListener<ApiResult.ResultHeaderBean> {
    final ChatActivity activity;
    final MessageInfo message;
    /**
     * The task id is used only in the debug log lines here.
     */
    final long taskId;
    final String fileKey;
    final String filePath;

    VideoUploadCallback(ChatActivity activity, MessageInfo message, long taskId,
            String fileKey, String filePath) {
        this.activity = activity;
        this.message = message;
        this.taskId = taskId;
        this.fileKey = fileKey;
        this.filePath = filePath;
    }

    @Override
    public void onSuccess(ApiResult.ResultHeaderBean response, String tag) {
        // A status other than 1 has its error code handled before the message is marked failed.
        if (response != null && response.getResult() != null && response.getResult().getStatus() != 1) {
            AppUtils.handleErrorCodeWithMessage(activity, response.getResult().getErrorCode(),
                    response.getResult());
            activity.updateSendStatus(message, 2);
        }
        // This is a second separate if, but its status test excludes the first, so at most one
        // branch runs; a null response or null result runs neither.
        if (response != null && response.getResult() != null && response.getResult().getStatus() == 1) {
            Logger.debug("chat_video", (taskId) + " 成功上传服务器，video_end_time = "
                    + System.currentTimeMillis());
            activity.updateVideoUrl(fileKey, message, filePath);
            activity.updateSendStatus(message, 1);
        }
    }

    @Override
    public void onError(VolleyError error, String tag) {
        // Logging the end time on failure as well lets both outcomes be timed from the debug log.
        Logger.debug("chat_video", (taskId) + " 上传服务器失败，video_end_time = "
                + System.currentTimeMillis());
        AppUtils.showToast(activity, activity.getString(R.string.send_msg_failed),
                Toast.LENGTH_SHORT);
        activity.updateSendStatus(message, 2);
    }
}
