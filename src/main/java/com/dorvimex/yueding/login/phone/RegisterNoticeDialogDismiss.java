/*
 * Back-key listener that closes the registration notice dialog, meaning the instance last stored
 * in noticeDialog by showNoticeDialog, via DialogHelper.dismissSafely.
 */
package com.dorvimex.yueding.login.phone;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class RegisterNoticeDialogDismiss implements DialogHelper.BackKeyListener {

	final PhoneRegisterActivity registerActivity;

	RegisterNoticeDialogDismiss(PhoneRegisterActivity activity) {
		registerActivity = activity;
	}

	@Override
	public void onBackPressed() {
		DialogHelper.dismissSafely(registerActivity, registerActivity.noticeDialog);
	}
}
