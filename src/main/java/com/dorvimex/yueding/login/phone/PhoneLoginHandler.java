/*
 * Handler callback for PhoneLoginActivity that closes the activity when a message with what 100003
 * arrives; any other code is ignored.
 */
package com.dorvimex.yueding.login.phone;

import android.os.Handler;
import android.os.Message;

class PhoneLoginHandler implements Handler.Callback {

	final PhoneLoginActivity loginActivity;

	PhoneLoginHandler(PhoneLoginActivity activity) {
		loginActivity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 100003:
				loginActivity.close();
				break;
			default:
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
