/*
 * Keeps WeChat authorization data in one SharedPreferences file. saveAuth copies six fields from
 * the auth bundle, loadAuth rebuilds a bundle from them with defaults of empty string and 0, and
 * clearAuth empties the file. deleteOauth leaves the file alone and asks the social service to
 * revoke the WeChat authorization, reporting to WechatLogoutListener.
 */
package com.dorvimex.yueding.login.wechat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.a_2;

public class WechatPrefs {

  private static final String PREFS_NAME = "com_wechat_sdk_android";

  private static final String KEY_UID = "uid";

  private static final String KEY_OPENID = "openid";
  private static final String KEY_ACCESS_TOKEN = "access_token";
  private static final String KEY_REFRESH_TOKEN = "refresh_token";

  private static final String KEY_REFRESH_TOKEN_EXPIRES = "refresh_token_expires";
  private static final String KEY_EXPIRES_IN = "expires_in";

  /**
   * 保存帐号授权信息
   * @param context       应用程序上下文环境
   * @param accessToken   Token 信息
   */
  public static void saveAuth(Context context, Bundle accessToken) {
    // A null context or a null bundle saves nothing.
    if (null == context || null == accessToken) {
      return;
    }

    SharedPreferences.Editor editor =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND).edit();
    // uid and access_token go through get().toString(), so a missing key throws
    // NullPointerException; openid and refresh_token are stored as getString returns them,
    // possibly null.
    editor.putString(KEY_UID, accessToken.get("uid").toString());
    editor.putString(KEY_OPENID, accessToken.getString("openid"));
    editor.putString(KEY_ACCESS_TOKEN, accessToken.get("access_token").toString());
    editor.putString(KEY_REFRESH_TOKEN, accessToken.getString("refresh_token"));
    // Bundle.getLong returns 0 for a missing key, so an absent expiry value is stored as 0.
    editor.putLong(KEY_REFRESH_TOKEN_EXPIRES, accessToken.getLong("refresh_token_expires"));
    editor.putLong(KEY_EXPIRES_IN, accessToken.getLong("expires_in"));
    // commit writes synchronously before saveAuth returns.
    editor.commit();
  }

  /**
   * 获取微信帐号授权信息
   * @param context 应用程序上下文环境
   * @return 返回授权信息 Bundle，context 为空时返回 null
   */
  public static Bundle loadAuth(Context context) {

    Bundle accessToken = null;
    if (null == context) {
      return accessToken;
    }
    // Every key is always filled, so a missing stored value shows up as an empty string or 0, not
    // as an absent key.
    accessToken = new Bundle();
    SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND);
    accessToken.putString("uid", pref.getString(KEY_UID, ""));
    accessToken.putString("openid", pref.getString(KEY_OPENID, ""));
    accessToken.putString("access_token", pref.getString(KEY_ACCESS_TOKEN, ""));
    accessToken.putString("refresh_token", pref.getString(KEY_REFRESH_TOKEN, ""));
    accessToken.putLong("refresh_token_expires", pref.getLong(KEY_REFRESH_TOKEN_EXPIRES, 0));
    accessToken.putLong("expires_in", pref.getLong(KEY_EXPIRES_IN, 0));

    return accessToken;
  }

  /**
   * 清楚帐号授权信息
   * @param context 应用程序上下文环境
   */
  public static void clearAuth(Context context) {
    if (null != context) {
      SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND).edit();
      // clear removes every entry in this preferences file, not just the six keys saveAuth writes.
      editor.clear();
      editor.commit();
    }
  }

  /**
   * 删除 oauth2.0 认证信息
   *
   */
  public static void deleteOauth(Context context){
      // Leaves the stored preferences untouched; a caller that also wants them removed must call
      // clearAuth.
      a_2.a("com.umeng.login").a(context, p.WEIXIN,new WechatLogoutListener());
  }
}
