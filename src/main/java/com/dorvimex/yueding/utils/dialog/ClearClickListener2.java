/*
 * On click, submits an empty string through the held CustomButton, whatever any input field
 * contains.
 */
package com.dorvimex.yueding.utils.dialog;

import android.view.View;

import com.dorvimex.yueding.view.CustomButton;

final class ClearClickListener2 implements View.OnClickListener {

	final CustomButton button;

	ClearClickListener2(CustomButton button) {
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		button.submit("");
	}
}
