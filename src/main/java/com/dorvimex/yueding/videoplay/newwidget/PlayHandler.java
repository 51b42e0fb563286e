/*
 * Runs the posted steps of NewVideoPlayView on the handler's thread. Code 1 carries a SurfaceSize
 * and fits both the surface and the cover to it, and code 2 enters STATE_VIDEO_SHOW.
 */
package com.dorvimex.yueding.videoplay.newwidget;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.utils.SurfaceSize;

class PlayHandler extends Handler {

	final NewVideoPlayView playView;

	PlayHandler(NewVideoPlayView view) {
		this.playView = view;
	}

	@Override
	public void handleMessage(Message msg) {
		// 1: fit surface and cover to the video size, 2: first frame drawn
		if (msg.what == 1) {
			// Set before fitting, because fitViewToVideo clears it again when the frame size is
			// still zero.
			playView.sizeAdjusted = true;
			SurfaceSize size = (SurfaceSize) msg.obj;
			playView.fitViewToVideo(playView.surfaceView, size.getWidth(),
					size.getHeight());
			playView.fitViewToVideo(playView.coverView, size.getWidth(),
					size.getHeight());
		} else if (msg.what == 2) {
			playView.enterState(8);
		}
	}

}
