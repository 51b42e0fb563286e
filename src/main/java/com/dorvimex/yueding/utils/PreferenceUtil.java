/*
 * Wraps SharedPreferences reads and writes in static calls. The methods without a suffix use the
 * app's default preferences file, the InFile variants open a named file in private mode, and the
 * login helpers store the user id, token and phone-login choice under fixed keys in the default
 * file. Every write uses commit, so the value is on disk when the call returns, at the cost of
 * blocking the calling thread. A session written by saveLoginSession is what getLoginInfo reads
 * back.
 */
package com.dorvimex.yueding.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dorvimex.yueding.login.LoginSession;

/**
 * Preferences of the app: the default file, named files, and the login session (user id and token)
 * that keeps the user signed in across starts.
 */
public class PreferenceUtil {

	/**
	 * Keys in the default file, shared by saveLoginSession and getLoginInfo, which must use the
	 * same names and types (a long id, a string token).
	 */
	private static final String KEY_LOGIN_USER_ID = "login_success_user_id";
	private static final String KEY_LOGIN_TOKEN = "login_success_token";
	/**
	 * Written together by saveLoginPhone in a single commit.
	 */
	private static final String KEY_LOGIN_BY_PHONE = "login_success_by_phone";
	private static final String KEY_LOGIN_PHONE = "login_success_phone_num";

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * MODE_PRIVATE keeps the named file readable only by this app.
	 */
	private static SharedPreferences prefs(Context context, String file) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static void saveString(Context context, String key, String value) {
		// commit blocks until the write reaches disk; its boolean result is not passed back to the
		// caller.
		prefs(context).edit().putString(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void saveBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public static long getLong(Context context, String key, long defValue) {
		return prefs(context).getLong(key, defValue);
	}

	public static void saveLong(Context context, String key, long value) {
		prefs(context).edit().putLong(key, value).commit();
	}

	public static String getStringInFile(Context context, String key, String defValue, String file) {
		return prefs(context, file).getString(key, defValue);
	}

	public static void saveStringInFile(Context context, String key, String value, String file) {
		prefs(context, file).edit().putString(key, value).commit();
	}

	public static boolean getBooleanInFile(Context context, String key, boolean defValue, String file) {
		return prefs(context, file).getBoolean(key, defValue);
	}

	public static void saveBooleanInFile(Context context, String key, boolean value, String file) {
		prefs(context, file).edit().putBoolean(key, value).commit();
	}

	public static int getIntInFile(Context context, String key, int defValue, String file) {
		return prefs(context, file).getInt(key, defValue);
	}

	public static void saveIntInFile(Context context, String key, int value, String file) {
		prefs(context, file).edit().putInt(key, value).commit();
	}

	/**
	 * Removes every key in the named file only; the default file and the login keys are untouched.
	 */
	public static void clearPrefs(Context context, String file) {
		prefs(context, file).edit().clear().commit();
	}

	/**
	 * Logout saves -1 and "", which isUserLoggedIn reads as signed out.
	 */
	public static void saveLoginSession(Context context, long userId, String token) {
		// Both keys change in one editor commit, so the id and token are replaced together rather
		// than one after the other.
		prefs(context).edit().putLong(KEY_LOGIN_USER_ID, userId).putString(KEY_LOGIN_TOKEN, token).commit();
	}

	/**
	 * Never null: before any login the session holds user id -1 and an empty token.
	 */
	public static LoginSession getLoginInfo(Context context) {
		LoginSession session = new LoginSession();
		// Two separate reads of the default file; a key that was never written falls back to its
		// default instead of throwing.
		session.setUserId(prefs(context).getLong(KEY_LOGIN_USER_ID, -1L));
		session.setToken(prefs(context).getString(KEY_LOGIN_TOKEN, ""));
		return session;
	}

	public static void saveLoginPhone(Context context, boolean byPhone, String phone) {
		// The flag and the phone number are stored together in one commit.
		prefs(context).edit().putBoolean(KEY_LOGIN_BY_PHONE, byPhone).putString(KEY_LOGIN_PHONE, phone).commit();
	}
}
