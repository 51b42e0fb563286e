/*
 * Message callback for the handler PhoneRegisterActivity creates in onCreate: what 1 rebuilds the
 * register page, what 2 rebuilds the verification-code page, and other codes are ignored.
 */
package com.dorvimex.yueding.login.phone;

import android.os.Handler;
import android.os.Message;

class RegisterMessageHandler implements Handler.Callback {

	final PhoneRegisterActivity registerActivity;

	RegisterMessageHandler(PhoneRegisterActivity activity) {
		registerActivity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				registerActivity.showRegisterView();
				break;
			case 2:
				registerActivity.showIdentifyView();
				break;
			default:
		}
		return false;
	}
}
