/*
 * Receives the result of uploading a chat image through QiniuUploader. On success it stores the
 * returned URL on the message, posts a what-150 update to the activity's handler, and then sends
 * the image message with that URL. On failure it shows a toast and marks the message failed (2).
 * Progress and cancel events are ignored.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Message;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.QiniuUploader;

class ImageUploadCallback implements QiniuUploader.UploadCallback {
    final ChatActivity activity;
    final MessageInfo message;

    ImageUploadCallback(ChatActivity activity, MessageInfo message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onSuccess(String storageUrl) {
        Logger.debug("chat_img", " 图片上传七牛成功，img_end_time = " + System.currentTimeMillis());
        // A null message or null URL skips both the update and the send, leaving the message in
        // its current status.
        if (message != null && storageUrl != null) {
            message.setPicUrl(storageUrl);
            // The handler update is queued before the server send starts.
            Message msg = new Message();
            msg.what = 150;
            msg.obj = message;
            activity.handler.sendMessage(msg);
            activity.sendImageMsg(storageUrl, message);
        }
    }

    @Override
    public void onProgress(int percent) {
    }

    @Override
    public void onError(int requestId, String error) {
        // The end time is logged on both outcomes, which allows upload timing to be read from the
        // debug log.
        Logger.debug("chat_img", " 图片上传七牛失败，img_end_time = " + System.currentTimeMillis());
        AppUtils.showToast(activity, activity.getString(R.string.send_msg_failed),
                Toast.LENGTH_SHORT);
        activity.updateSendStatus(message, 2);
    }

    @Override
    public void onCancel() {
    }
}
