/*
 * Back-key listener for the registration loading dialog; pressing back closes whatever dialog the
 * activity's loadingDialog field holds, through DialogHelper.dismissSafely.
 */
package com.dorvimex.yueding.login.phone;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class RegisterLoadingDialogDismiss implements DialogHelper.BackKeyListener {

	final PhoneRegisterActivity registerActivity;

	RegisterLoadingDialogDismiss(PhoneRegisterActivity activity) {
		registerActivity = activity;
	}

	@Override
	public void onBackPressed() {
		DialogHelper.dismissSafely(registerActivity, registerActivity.loadingDialog);
	}
}
