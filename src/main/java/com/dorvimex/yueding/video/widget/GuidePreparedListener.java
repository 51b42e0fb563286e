/*
 * When the guide view's MediaPlayer has prepared, attaches it to the view's surface holder and
 * starts it, then restores a saved position and sets looping. It reads and writes the
 * GuideVideoView's fields directly. If surfaceHolder or mediaPlayer is null, it only logs. If
 * setDisplay or start throws, it logs, sends an analytics event and returns before playState is
 * set to 1.
 */
package com.dorvimex.yueding.video.widget;

import android.media.MediaPlayer;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.Logger;

class GuidePreparedListener implements MediaPlayer.OnPreparedListener {
    final GuideVideoView mView;

    GuidePreparedListener(GuideVideoView guideVideoView) {
        mView = guideVideoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mView.surfaceHolder != null && mView.mediaPlayer != null) {
            try {
                mView.mediaPlayer.setDisplay(mView.surfaceHolder);
                mView.mediaPlayer.start();
            } catch (Exception e) {
                Logger.e("View", "-- mSurfaceHolder exception ! ");
                MobclickAgent.onEvent(MainApp.getInstance().getApplicationContext(), "Event_Guide_setDisplay_Error");
                return;
            }

            // A positive resumePosition is used once: seek there, then zero it so the next prepare
            // does not seek again.
            if (mView.resumePosition > 0) {
                mView.mediaPlayer.seekTo(mView.resumePosition);
                mView.resumePosition = 0;
            }
            mView.playState = 1;
            // Looping is chosen by path: only a video whose path equals the guide_video_05 string
            // loops.
            if (mView.videoPath.equals(mView.context.getString(R.string.guide_video_05))) {
                mView.mediaPlayer.setLooping(true);
            } else {
                mView.mediaPlayer.setLooping(false);
            }

        } else
            Logger.i("GuideViewView", "GuideViewView -->> mSurfaceHolder is null or mPlayer is null");
    }
}
