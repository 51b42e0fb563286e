/*
 * Runs VideoPlayView work on the handler's thread. what 1 carries a SurfaceSize and resizes both
 * the surface and the cover to fit it. what 2 moves the view into its showing state. Any other
 * code, including 0, is ignored.
 */
package com.dorvimex.yueding.video.widget;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.utils.SurfaceSize;

class PlayerMessageHandler extends Handler {
    final VideoPlayView mView;

    PlayerMessageHandler(VideoPlayView videoPlayView) {
        mView = videoPlayView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0) {
            if (msg.what == 1) {
                mView.mSizeChanging = true;
                SurfaceSize surface = (SurfaceSize) msg.obj;
                mView.adjustViewSize(mView.mSurfaceView, surface.getWidth(), surface.getHeight());
                mView.adjustViewSize(mView.mPicView, surface.getWidth(), surface.getHeight());
            } else if (msg.what == 2) {
                mView.enterState(8);
            }
        }
    }
}
