package com.easemob.chat;

import android.view.SurfaceView;

/**
 * Stand-in for the Easemob call SDK's video helper. The call cloud is not rebuilt, so no video is sent or
 * received: camera frames and render settings are taken and dropped.
 */
public class EMVideoCallHelper {

	private static final EMVideoCallHelper instance = new EMVideoCallHelper();

	public static EMVideoCallHelper getInstance() {
		return instance;
	}

	public void setSurfaceView(SurfaceView view) {
	}

	public void setVideoBitrate(int kbps) {
	}

	public void setResolution(int width, int height) {
	}

	public void processPreviewData(int height, int width, byte[] data) {
	}

	public void setRenderFlag(boolean render) {
	}

	public void onWindowResize(int width, int height, int format) {
	}
}
