/*
 * Reads and writes the play mode and the push-message switch as ints in the setting_preference
 * file through PreferenceUtil. Each getter supplies its own default when nothing is stored.
 */
package com.dorvimex.yueding.model;

import android.content.Context;

import com.dorvimex.yueding.utils.PreferenceUtil;

public class PlaySettingPrefs {
	public static final int PLAY_MODE_ORDER = 0;
	public static final int PLAY_MODE_REPEAT_ONE = 1;
	public static final int PLAY_MODE_REPEAT_ALL = 2;
	private final static String PREF_NAME = "setting_preference";
	private final static String PLAY_SETTING_KEY = "KEY_PLAY_SETTING";
	private final static String PUSH_MSG_KEY = "KEY_PUSH_MSG_SETTING";

	/**
	 * Defaults to PLAY_MODE_ORDER when nothing is stored.
	 */
	public static int getPlaySetting(Context context) {
		int setting = PreferenceUtil.getIntInFile(context, PLAY_SETTING_KEY, PLAY_MODE_ORDER, PREF_NAME);
		return setting;
	}

	/**
	 * Stores mode as given; it is not checked against the PLAY_MODE constants.
	 */
	public static void setPlaySetting(Context context, int mode) {
		PreferenceUtil.saveIntInFile(context, PLAY_SETTING_KEY, mode, PREF_NAME);
	}

	// 获取是否允许推送消息
	public static boolean isPushMsgEnabled(Context context) {
		// Push stays off until enablePushMsg stores 1, and only the value 1 counts as enabled.
		int enablePushMsg = PreferenceUtil.getIntInFile(context, PUSH_MSG_KEY, 0, PREF_NAME);
		return enablePushMsg == 1 ? true : false;
	}

	/**
	 * True once the user has switched notifications off: MessageSettingView stores 1 (enablePushMsg) then.
	 */
	public static boolean isNotificationDisabled(Context context) {
		// Delegates to isPushMsgEnabled, so it is true exactly when the stored value is 1.
		return isPushMsgEnabled(context);
	}

	// 允许推送
	public static void enablePushMsg(Context context) {
		PreferenceUtil.saveIntInFile(context, PUSH_MSG_KEY, 1, PREF_NAME);
	}

	// 不允许推送
	public static void disablePushMsg(Context context) {
		PreferenceUtil.saveIntInFile(context, PUSH_MSG_KEY, 0, PREF_NAME);
	}

	/**
	 * Clears the whole setting_preference file, so both settings fall back to their defaults.
	 */
	public void clearPreferences(Context context) {
		PreferenceUtil.clearPrefs(context, PREF_NAME);
	}
}
