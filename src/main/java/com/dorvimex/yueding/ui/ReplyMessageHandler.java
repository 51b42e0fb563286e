/*
 * MessageCenter callback for AutoReplyView2: on a message whose what is 100039, it reads a
 * VideoInfo stored as JSON in preferences and passes it to setVideo.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.utils.PreferenceUtil;

class ReplyMessageHandler implements Handler.Callback {
    final AutoReplyView2 owner;

    ReplyMessageHandler(AutoReplyView2 view) {
        this.owner = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100039:
                String data = PreferenceUtil.getString(owner.context, "add_skill_upload_videobean", "");
                if (!"".equals(data)) {
                    VideoInfo video = new Gson().fromJson(data, VideoInfo.class);
                    owner.setVideo(video);
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

}
