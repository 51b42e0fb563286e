/*
 * Wraps one asynchronous request made through ApiManager.loadRecords. The listener is called
 * exactly once, from whichever of onSuccess or onError the loader invokes. getCrashPath hands back
 * the configured crash folder from AppConfig.
 */
package com.dorvimex.yueding.utils;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.CoinResponse;
import com.dorvimex.yueding.callback.Callbacks;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.AppConfig;

/**
 * Claims the coin bonus of an action (type CoinResponse.TYPE_DAY_LOGIN after a login) and hands
 * (won, coins, message) to the listener; a failed request reports (false, null, null). The five
 * names are one call.
 */
public class ActionUtil {

	public static void openPage(Activity activity, int type, long id, final Callbacks.OnResultListener listener) {
		ApiManager.getInstance().loadRecords(new DataLoader.SimpleListener<CoinResponse>() {
			@Override
			public void onSuccess(CoinResponse result, String cacheKey) {
				// Only a positive coin count counts as won, so a null result or zero coins reports
				// the same (false, null, null) as a failed request. For example, 5 coins gives
				// (true, "5", the message).
				boolean won = result != null && result.getCoins() > 0;
				listener.onResult(won, won ? String.valueOf(result.getCoins()) : null, won ? result.getMsg() : null);
			}

			@Override
			public void onError(VolleyError error, String cacheKey) {
				listener.onResult(false, null, null);
			}
		}, type, id);
	}

	/**
	 * Folder for native crash dumps.
	 */
	public static String getCrashPath(Context context) {
		return AppConfig.StoragePath.crashDir;
	}
}
