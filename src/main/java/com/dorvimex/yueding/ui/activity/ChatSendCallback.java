/*
 * Receives the outcome of an Easemob send and forwards it to ChatActivity's handler as a Message.
 * Errors post code 151 and log an analytics event, and success posts code 152. On success it also
 * updates the video URL for type-3 messages or any message with a non-empty video URL, and the
 * picture URL for type-2 messages. Progress reports are ignored.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Message;

import com.easemob.EMCallBack;
import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.Logger;

class ChatSendCallback implements EMCallBack {

    final ChatActivity chatActivity;
    final MessageInfo message;
    final boolean sendFlag;
    /**
     * filePath is used only by the video URL update, and fileKey only by the picture URL update.
     */
    final String filePath;
    final String fileKey;

    ChatSendCallback(
            ChatActivity activity,
            MessageInfo messageinfo,
            boolean flag,
            String path,
            String key) {
        chatActivity = activity;
        message = messageinfo;
        sendFlag = flag;
        filePath = path;
        fileKey = key;
    }

    @Override
    public void onError(int arg0, String arg1) {
        Message msg = new Message();
        msg.what = 151;
        msg.obj = message;
        chatActivity.handler.sendMessage(msg);
        MobclickAgent.onEvent(MainApp.getInstance().getApplicationContext(), "huanxin_send_msg_failed");
    }

    @Override
    public void onSuccess() {
        Logger.debug("ChatActivity", "消息成功！");
        Message msg2 = new Message();
        msg2.what = 152;
        msg2.obj = message;
        // arg1 stays 0 unless sendFlag is set; the handler passes it to routeMessage.
        if (sendFlag) {
            msg2.arg1 = 1;
        }
        chatActivity.handler.sendMessage(msg2);
        // type 3 is a video message
        if (message.getNormalMsgType() == 3 || (message.getVideoUrl() != null && !"".equals(message.getVideoUrl()))) {
            chatActivity.updateVideoUrl(filePath, message, message.getVideoUrl());
        }
        // type 2 is an image message
        if (message.getNormalMsgType() == 2) {
            // A message gets both updates only when it is type 2 and also carries a non-empty
            // video URL.
            chatActivity.updatePicUrl(fileKey, message);
        }
    }

    @Override
    public void onProgress(int arg0, String arg1) {

    }
}
