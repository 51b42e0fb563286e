/*
 * On click, submits an empty string through the held CustomButton, whatever any input field
 * contains.
 */
package com.dorvimex.yueding.utils.dialog;

import android.view.View;

import com.dorvimex.yueding.view.CustomButton;

final class ClearClickListener implements View.OnClickListener {

	final CustomButton button;

	ClearClickListener(CustomButton button) {
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		button.submit("");
	}
}
