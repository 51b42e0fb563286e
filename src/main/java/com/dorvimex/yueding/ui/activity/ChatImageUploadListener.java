/*
 * Receives the result of uploading a chat image through QiniuUploader. On failure it logs the
 * start marker with the current time, shows a toast and sets the message's send status to 2. On
 * success it passes the returned file key, with the stored name, position and send type, to
 * uploadVideoFile. If both the message and the key are present, it also saves the key as the
 * picture URL and updates the stored chat record, whose listener then posts code 150 to the
 * handler.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.model.ChatRecordManager;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.QiniuUploader;

class ChatImageUploadListener implements QiniuUploader.UploadCallback {

    final ChatActivity chatActivity;
    /**
     * startTime prefixes the debug line on both outcomes, so the start and end times of one upload
     * can be matched in the log.
     */
    final long startTime;
    final String fileName;
    final int position;
    final MessageInfo message;
    final int sendType;

    ChatImageUploadListener(
            ChatActivity activity,
            long start,
            String name,
            int pos,
            MessageInfo messageinfo,
            int type) {
        chatActivity = activity;
        startTime = start;
        fileName = name;
        position = pos;
        message = messageinfo;
        sendType = type;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(int arg0, String arg1) {
        Logger.debug("chat_video", startTime + " 图片上传七牛失败，img_end_time = " + System.currentTimeMillis());
        AppUtils.showToast(chatActivity, chatActivity.getString(R.string.send_msg_failed), Toast.LENGTH_SHORT);
        chatActivity.updateSendStatus(message, 2);
    }

    @Override
    public void onProgress(int arg0) {
    }

    @Override
    public void onSuccess(String fileKey) {
        Logger.debug("chat_video", startTime + " 图片上传七牛成功，img_end_time = " + System.currentTimeMillis());
        chatActivity.uploadVideoFile(fileKey, fileName, position, startTime, message, sendType);
        if (message != null && fileKey != null) {
            message.setPicUrl(fileKey);
            ChatRecordManager.updateMedia(message.getMsgDate(), fileKey, null,
                    new ChatImageSentListener(ChatImageUploadListener.this));
        }
    }
}
