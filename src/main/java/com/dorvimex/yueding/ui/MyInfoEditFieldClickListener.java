/*
 * Click listener that closes the comment dialog and hides the soft keyboard from the comment
 * field, matching MyInfoEditAvatarClickListener for the other input.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class MyInfoEditFieldClickListener implements View.OnClickListener {
	final MyInfoEditView view;
	
	MyInfoEditFieldClickListener(MyInfoEditView view) {
		this.view = view;
	}
	
	@Override
    public void onClick(View v) {
		DialogHelper.dismissSafely(view.context,view.commentDialog);
		AppUtils.hideSoftKeyboard(view.commentText);
    }
}
