/*
 * Passes MediaPlayer completion on to the guide view's callback and sets playState to 3. This only
 * happens when a callback exists, playState is not 4 and the player is not looping.
 */
package com.dorvimex.yueding.video.widget;

import android.media.MediaPlayer;

class GuideCompletionListener implements MediaPlayer.OnCompletionListener {
    final GuideVideoView mView;

    GuideCompletionListener(GuideVideoView guideVideoView) {
        mView = guideVideoView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mView.playCallback != null && mView.playState != 4 && !mView.mediaPlayer.isLooping()) {
            mView.playState = 3;
            mView.playCallback.onPlayCompleted(mp);
        }
    }
}
