package com.tencent.connect.auth;

/**
 * Stand-in for the QQ SDK's token: the app id, the access token, its lifetime and the user's open id.
 */
public class QQToken {

	String appId;
	String accessToken;
	long expireTimeInSecond;
	String openId;

	public QQToken(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	/** How the token was obtained; the stand-in has one way only. */
	public int getAuthSource() {
		return 0;
	}

	public long getExpireTimeInSecond() {
		return expireTimeInSecond;
	}

	public String getOpenId() {
		return openId;
	}

	/** Sets what a sign-in gave. */
	public void setToken(String openId, String accessToken, long expireTimeInSecond) {
		this.openId = openId;
		this.accessToken = accessToken;
		this.expireTimeInSecond = expireTimeInSecond;
	}
}
