/*
 * On click, submits the field's text through CustomButton with leading and trailing whitespace
 * trimmed, then hides the soft keyboard.
 */
package com.dorvimex.yueding.utils.dialog;

import android.view.View;
import android.widget.EditText;

import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.view.CustomButton;

final class TrimSubmitClickListener implements View.OnClickListener {

	final CustomButton button;
	final EditText input;

	TrimSubmitClickListener(CustomButton button, EditText input) {
		this.button = button;
		this.input = input;
	}

	@Override
	public void onClick(View v) {
		// For example, "  abc " is submitted as "abc", and input made only of spaces is submitted
		// as "".
		button.submit(input.getText().toString().trim());
		AppUtils.hideSoftKeyboard(input);
	}
}
