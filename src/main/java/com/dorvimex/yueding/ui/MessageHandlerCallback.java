/*
 * Handles messages posted to the competition detail view's handler: message 1 starts video
 * playback, 16 appends a pushed message for this competition to the chat list, and 100044 stores a
 * new comment array, loads it into the danmu and shows it. Returning false lets the Handler's own
 * handleMessage run as well.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.bean2.PushMessage;

class MessageHandlerCallback implements Handler.Callback {
    final CompetitionDetailView outer;

    MessageHandlerCallback(CompetitionDetailView competitionDetailView) {
        this.outer = competitionDetailView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Message 1 (MSG_START_VIDEO) auto-plays and shows the play icon if playback did not start.
                if (outer.videoPlayView != null) {
                    outer.videoPlayView.autoPlay();
                    if (!outer.videoPlayView.isPlaying()) {
                        outer.showPlayIcon();
                    }
                }
                // Posted whether or not a video view exists; after 1500 ms ResetFlagRunnable
                // clears isPlayingVideo, which NextVideoRunnable checks before it advances.
                outer.handler.postDelayed(new ResetFlagRunnable(this), 1500);
                break;
            case 16:
                PushMessage.MsgEntity entity = (PushMessage.MsgEntity) msg.obj;
                // Pushed messages for other competitions are dropped by comparing activity ids; a
                // null entry is ignored.
                if (entity != null && entity.getActivityId() == outer.competitionInfo.getId()) {
                    outer.messageAdapter.addMessage(entity);
                }
                break;
            case 100044:
                outer.comments = (String[]) msg.obj;
                outer.replaceDanmu(outer.comments);
                outer.showDanmu();
                break;
        }
        return false;
    }
}
