package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * Message handler for the video detail activity.
 * Handles closing the page, pausing the video, reloading comments and refreshing the detail.
 */
class VideoDetailMessageHandler implements Handler.Callback {

    /** Enclosing activity that owns this handler. */
    final VideoDetailByIdActivity activity;

    /**
     * @param activity the enclosing activity
     */
    VideoDetailMessageHandler(VideoDetailByIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100014:
                // Panel visibility 0 is View.VISIBLE. When the panel is open or blockFinish is
                // set, the keyboard and panel are hidden before finishing.
                if (activity.operateBarView.getEmojiVisibility() == 0 || activity.blockFinish) {
                    AppUtils.hideSoftKeyboard(activity.operateBarView);
                    activity.operateBarView.setEmojiVisibility(View.GONE);
                }
                activity.finish();
                break;
            // Message 3 (MSG_DELAYED_LOAD) starts playback as the play setting allows, when a player exists.
            case 3:
                if(activity.videoPlayView != null) {
                    activity.videoPlayView.autoPlay();
                }
                break;
            // Message 0 reloads the first page at offset 0 with 10 comments. The comment delete
            // listener sends it.
            case 0:
                activity.listView.setVisibility(View.VISIBLE);
                activity.listNoDataView.setVisibility(View.GONE);
                ApiManager.getInstance().updateBlock(new VideoDetailFirstCommentsCallback(this), activity.videoId, 0, 10);
                break;
            case 100027:
                activity.refreshDetail();
                break;
        }
        // False keeps the Handler's own handleMessage running too.
        return false;
    }
}
