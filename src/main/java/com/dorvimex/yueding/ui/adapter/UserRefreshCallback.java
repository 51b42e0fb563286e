/*
 * Handler callback that DynamicFeedAdapter registers through MessageCenter. On message code 100003
 * it reloads the adapter's loginUser from the main model's wallet. It returns false, so the
 * Handler's own handleMessage still runs.
 */
package com.dorvimex.yueding.ui.adapter;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.main.MainApp;

/**
 * 用户信息变更时刷新登录用户
 */
class UserRefreshCallback implements Handler.Callback {
	final DynamicFeedAdapter adapter;

	UserRefreshCallback(DynamicFeedAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 100003: {
			adapter.loginUser = MainApp.getInstance().getMainModel().getWallet();
			break;
		}

		default:
			break;
		}

		return false;
	}
}
