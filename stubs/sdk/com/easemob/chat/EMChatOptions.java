package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK's options. The stand-in shows no notifications and plays no sound, so the
 * settings change nothing.
 */
public class EMChatOptions {

	public void setNotificationEnable(boolean enable) {
	}

	public void setNoticeBySound(boolean enable) {
	}

	public void setNoticedByVibrate(boolean enable) {
	}

	public void setUseSpeaker(boolean enable) {
	}
}
