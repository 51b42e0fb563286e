/*
 * Receives the text result from a CustomButton for MyInfoEditView. A non-empty result is written
 * to the comment field, and the comment dialog is closed either way. Progress and message
 * callbacks are ignored.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.CustomButton;

class MyInfoEditTextListener implements CustomButton.CustomButtonListener {
	final MyInfoEditView view;
	
	MyInfoEditTextListener(MyInfoEditView view) {
		this.view = view;
	}
	
	@Override
	public void onProgress(float percent) {
		
	}

	@Override
	public void onResult(String result) {
		// Null or empty input leaves the existing comment text unchanged.
		if (result == null || result.length() == 0) {
			DialogHelper.dismissSafely(view.context,view.commentDialog);
			return;
		}
		
		view.commentText.setText(result);
		DialogHelper.dismissSafely(view.context,view.commentDialog);
	}
	
	@Override
	public void onMessage(String msg, String maxRange, String oldMsg) {
		
	}

}
