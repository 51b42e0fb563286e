package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.UserInfo;

/**
 * Stand-in for the Umeng feedback SDK's agent. The feedback service and its own screen are not rebuilt: a sync
 * has nothing to fetch, the SDK screen does not open, and the user info is kept in memory.
 */
public class FeedbackAgent {

	private static UserInfo userInfo;

	public FeedbackAgent(Context context) {
	}

	public void sync() {
	}

	public void startFeedbackActivity() {
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo info) {
		userInfo = info;
	}
}
