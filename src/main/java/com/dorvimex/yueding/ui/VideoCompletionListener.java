/*
 * When a video finishes, posts NextVideoRunnable to the detail view's handler, so the next video
 * is chosen 1500 ms later.
 */
package com.dorvimex.yueding.ui;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final CompetitionDetailView outer;

    VideoCompletionListener(CompetitionDetailView competitionDetailView) {
        this.outer = competitionDetailView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        outer.handler.postDelayed(new NextVideoRunnable(this), 1500);
    }
}
