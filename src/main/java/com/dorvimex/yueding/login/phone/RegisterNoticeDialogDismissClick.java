/*
 * Click handler for the notice dialog's button. It dismisses whatever the activity's noticeDialog
 * field holds at the moment of the click, so if a newer notice has replaced that field, the newer
 * one is closed.
 */
package com.dorvimex.yueding.login.phone;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class RegisterNoticeDialogDismissClick implements View.OnClickListener {

	final PhoneRegisterActivity registerActivity;

	RegisterNoticeDialogDismissClick(PhoneRegisterActivity activity) {
		registerActivity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.dismissSafely(registerActivity, registerActivity.noticeDialog);
	}
}
