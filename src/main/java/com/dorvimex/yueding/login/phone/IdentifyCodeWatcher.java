/*
 * Keeps the verification-code confirm button on PhoneRegisterActivity in step with the code field:
 * after each text change the button is disabled with one background when the field is empty, and
 * enabled with a stroke background otherwise.
 */
package com.dorvimex.yueding.login.phone;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.ScreenUtils;

class IdentifyCodeWatcher implements TextWatcher {

	final PhoneRegisterActivity registerActivity;

	IdentifyCodeWatcher(PhoneRegisterActivity activity) {
		registerActivity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the activity's field rather than s, so the state always follows the field's whole
		// current text.
		if ("".equals(registerActivity.identifyCodeInput.getText().toString())) {
			registerActivity.identifyConfirm.setEnabled(false);
			registerActivity.identifyConfirm.setBackgroundResource(R.drawable.chat_time_bg);
		} else {
			registerActivity.identifyConfirm.setBackgroundResource(R.drawable.btn_black_stroke_selector);
			registerActivity.identifyConfirm.setEnabled(true);
		}
		// Padding is set again after every background swap, because setting a drawable background
		// can replace a view's padding with the drawable's own.
		int dp12 = ScreenUtils.dpToPx(12.0F);
		registerActivity.identifyConfirm.setPadding(dp12, dp12, dp12, dp12);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
