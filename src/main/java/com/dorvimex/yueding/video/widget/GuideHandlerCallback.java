/*
 * Handler callback tied to a GuideVideoView that handles no message. Every what value returns
 * false, so the Handler's own handleMessage then runs.
 */
package com.dorvimex.yueding.video.widget;

import android.os.Handler;
import android.os.Message;

class GuideHandlerCallback implements Handler.Callback {
    final GuideVideoView mView;

    GuideHandlerCallback(GuideVideoView guideVideoView) {
        mView = guideVideoView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return false;
        }
    }
}
