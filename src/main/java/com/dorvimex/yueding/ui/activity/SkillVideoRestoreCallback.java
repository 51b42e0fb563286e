/*
 * When message 100039 arrives, restores a skill editor's video from preferences. The JSON saved
 * under add_skill_upload_videobean is parsed with Gson into a VideoInfo.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.utils.PreferenceUtil;

class SkillVideoRestoreCallback implements Handler.Callback {
    final MySkillActivity activity;

    SkillVideoRestoreCallback(MySkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            case 100039:
                //恢复已保存的技能视频
                if (activity.skillEditView != null) {
                    String json = PreferenceUtil.getString(activity, "add_skill_upload_videobean", "");
                    VideoInfo videoInfo = new Gson().fromJson(json, VideoInfo.class);
                    activity.skillEditView.setVideo(videoInfo);
                }
                break;

        }
        // Returning false lets the Handler's own handleMessage see the message as well.
        return false;
    }
}
