/*
 * Saves the QQ token fields to a named SharedPreferences file and reads them back as a
 * QQTokenInfo. saveToken runs on every QQ login, loadToken rebuilds the values with defaults for
 * anything missing, and clearToken wipes the whole file. All three do nothing when the context is
 * null, and loadToken then returns null.
 */
package com.dorvimex.yueding.login.qq;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.connect.auth.QQToken;

/**
 * QQ登录后的令牌存储
 */
public class QQTokenStore {
    private static final String PREFS_NAME = "com_qq_sdk_android";
    private static final String KEY_APP_ID = "appid";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    /**
     * This key holds whatever getExpireTimeInSecond returned at save time, and loadToken reads it
     * back as the expire time.
     */
    private static final String KEY_EXPIRES_IN = "expires_in";
    private static final String KEY_AUTH_SOURCE = "AuthSource";

    private static final String KEY_OPEN_ID = "OpenId";

    /**
     * Plain holder for the loaded values. The fields are independent and are not checked against
     * each other.
     */
    public static class QQTokenInfo {
        private long expireTime;
        private int authSource;
        private String accessToken;
        private String appId;
        private String openId;

        public int getAuthSource() {

            return authSource;
        }

        public void setAuthSource(int authSource) {
            this.authSource = authSource;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }
    }

    public static void saveToken(Context context, QQToken qqToken) {
        // A null token is ignored without notice, so any values stored earlier stay in place.
        if (context != null && qqToken != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(KEY_APP_ID, qqToken.getAppId());
            editor.putString(KEY_ACCESS_TOKEN, qqToken.getAccessToken());
            editor.putInt(KEY_AUTH_SOURCE, qqToken.getAuthSource());
            editor.putLong(KEY_EXPIRES_IN, qqToken.getExpireTimeInSecond());
            editor.putString(KEY_OPEN_ID, qqToken.getOpenId());
            // commit writes synchronously, so the values are stored before fetchUserInfo goes on
            // to the profile request.
            editor.commit();
        }
    }

    public static QQTokenInfo loadToken(Context context) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND);
            QQTokenInfo tokenInfo = new QQTokenInfo();
            // Missing keys give empty strings and zeros. A token that was never saved therefore
            // loads as an object with an empty access token and openId, not as null.
            tokenInfo.setAccessToken(prefs.getString(KEY_ACCESS_TOKEN, ""));
            tokenInfo.setAppId(prefs.getString(KEY_APP_ID, ""));
            tokenInfo.setAuthSource(prefs.getInt(KEY_AUTH_SOURCE, 0));
            tokenInfo.setExpireTime(prefs.getLong(KEY_EXPIRES_IN, 0L));
            tokenInfo.setOpenId(prefs.getString(KEY_OPEN_ID, ""));

            return tokenInfo;
        }

        return null;
    }

    public static void clearToken(Context context) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND);
            SharedPreferences.Editor editor = prefs.edit();

            // This removes every key in the file, not only the five written here.
            editor.clear();
            editor.commit();
        }
    }


}
