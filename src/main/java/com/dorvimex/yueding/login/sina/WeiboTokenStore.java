/*
 * Keeps the Weibo token in the com_weibo_sdk_android preferences file under three keys. saveToken
 * writes them, readToken rebuilds a token from them, and clear removes everything in that file.
 * WeiboLoginActivity saves right after authorization, and WeiboLoginHandler reads when the posted
 * message runs, so the write must finish before that read.
 */
package com.dorvimex.yueding.login.sina;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 该类提供微博 Token 的存储。
 */
public class WeiboTokenStore {

    private static final String PREFS_NAME = "com_weibo_sdk_android";

    private static final String KEY_UID = "uid";

    private static final String KEY_ACCESS_TOKEN = "access_token";

    private static final String KEY_EXPIRES_IN = "expires_in";

    /**
     * 保存 Token 对象到 SharedPreferences。
     *
     * @param context 应用程序上下文环境
     * @param token Token 对象
     */
    public static void saveToken(Context context, com.sina.weibo.sdk.a.b token) {
        if (null == context || null == token) {
            return;
        }

        // commit writes synchronously, which lets WeiboLoginHandler read the values right after
        // the save. Its boolean result is ignored.
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_UID, token.c());
        editor.putString(KEY_ACCESS_TOKEN, token.d());
        editor.putLong(KEY_EXPIRES_IN, token.f());
        editor.commit();
    }

    /**
     * 从 SharedPreferences 读取 Token 信息。
     *
     * @param context 应用程序上下文环境
     *
     * @return 返回 Token 对象
     */
    public static com.sina.weibo.sdk.a.b readToken(Context context) {
        if (null == context) {
            return null;
        }

        // Never returns null for a non-null context. Missing keys give an empty uid and access
        // token and a zero expiry, so a caller cannot detect a missing token by checking for null.
        com.sina.weibo.sdk.a.b token = new com.sina.weibo.sdk.a.b();
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND);
        token.b(pref.getString(KEY_UID, ""));
        token.c(pref.getString(KEY_ACCESS_TOKEN, ""));
        token.a(pref.getLong(KEY_EXPIRES_IN, 0));
        return token;
    }

    /**
     * 清空 SharedPreferences 中 Token信息。
     *
     * @param context 应用程序上下文环境
     */
    public static void clear(Context context) {
        if (null == context) {
            return;
        }

        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        // Removes every key in the file, not only the three written here.
        editor.clear();
        editor.commit();
    }
}
