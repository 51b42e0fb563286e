/*
 * A TimerTask that asks the InputMethodManager from the field's own context to show the soft
 * keyboard for that EditText, with flags 0.
 */
package com.dorvimex.yueding.utils.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {

	final EditText input;

	ShowKeyboardTask(EditText input) {
		this.input = input;
	}

	@Override
	public void run() {
		InputMethodManager manager = (InputMethodManager) input
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(input, 0);
	}
}
