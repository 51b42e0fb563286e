/*
 * On click, submits the field's text untrimmed through CustomButton, then hides the soft keyboard
 * for that field. An empty field submits an empty string.
 */
package com.dorvimex.yueding.utils.dialog;

import android.view.View;
import android.widget.EditText;

import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.view.CustomButton;

final class SubmitClickListener22 implements View.OnClickListener {

	final CustomButton button;
	final EditText input;

	SubmitClickListener22(CustomButton button, EditText input) {
		this.button = button;
		this.input = input;
	}

	@Override
	public void onClick(View v) {
		button.submit(input.getText().toString());
		AppUtils.hideSoftKeyboard(input);
	}
}
