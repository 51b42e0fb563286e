/*
 * When the match sound player reports an error, it is released and nulled so the next ACCEPTED
 * state creates a new one. Returning false tells MediaPlayer the error was not handled, so
 * onCompletion is then called.
 */
package com.dorvimex.yueding.ui.activity;

import android.media.MediaPlayer;

class LiveMediaErrorListener implements MediaPlayer.OnErrorListener {
    final VideoLivingActivity activity;

    LiveMediaErrorListener(VideoLivingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.matchSoundPlayer.release();
        activity.matchSoundPlayer = null;
        return false;
    }
}
