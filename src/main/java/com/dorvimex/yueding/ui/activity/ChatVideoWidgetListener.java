/*
 * Records in ChatActivity.videoWidget the playback callback that last reported progress. The
 * anchor index and position are ignored.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.callback.Callbacks;
import com.dorvimex.yueding.video.widget.PlaybackManager;

class ChatVideoWidgetListener implements Callbacks.OnPlayProgressListener {

    final ChatActivity chatActivity;

    ChatVideoWidgetListener(
            ChatActivity activity) {
        chatActivity = activity;
    }

    @Override
    public void onPlayProgress(PlaybackManager.PlaybackCallback widget, int anchorIndex, long pos) {
        chatActivity.videoWidget = widget;
    }
}
