/*
 * Receives the result of uploading a chat video file through QiniuUploader. On failure it logs the
 * start marker with the current time, shows a toast and sets send status 2. On success it passes
 * the returned file key, with the stored name, path, position, message and send type, to
 * uploadVideoToServer, and then deletes the local file.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.FileUtils;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.QiniuUploader;

class ChatVideoUploadListener implements QiniuUploader.UploadCallback {

    final ChatActivity chatActivity;
    final long startTime;
    final String fileName;
    final String filePath;
    final int position;
    final MessageInfo message;
    final int sendType;
    /**
     * localPath is kept apart from filePath and is used only for the deletion after a successful
     * upload.
     */
    final String localPath;

    ChatVideoUploadListener(
            ChatActivity activity,
            long start,
            String name,
            String path,
            int pos,
            MessageInfo messageinfo,
            int type,
            String local) {
        chatActivity = activity;
        startTime = start;
        fileName = name;
        filePath = path;
        position = pos;
        message = messageinfo;
        sendType = type;
        localPath = local;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(int arg0, String arg1) {
        Logger.debug("chat_video", startTime + " 视频上传七牛失败，video_end_time = " + System.currentTimeMillis());
        AppUtils.showToast(chatActivity, chatActivity.getString(R.string.send_msg_failed), Toast.LENGTH_SHORT);
        chatActivity.updateSendStatus(message, 2);
    }

    @Override
    public void onProgress(int arg0) {
    }

    @Override
    public void onSuccess(String fileKey) {
        Logger.debug("chat_video", startTime + " 视频上传七牛成功，video_end_time = " + System.currentTimeMillis());
        chatActivity.uploadVideoToServer(fileName, filePath, position, startTime, message, sendType, fileKey);
        // The local copy is deleted only after uploadVideoToServer returns. After an upload error
        // the file at localPath is kept.
        FileUtils.deleteFile(localPath);
    }

}
