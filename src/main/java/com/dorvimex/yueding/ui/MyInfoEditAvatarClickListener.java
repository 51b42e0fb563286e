/*
 * Click listener that closes the name-edit dialog and then hides the soft keyboard from the name
 * field.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class MyInfoEditAvatarClickListener implements View.OnClickListener {
	final MyInfoEditView view;
	
	MyInfoEditAvatarClickListener(MyInfoEditView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		DialogHelper.dismissSafely(view.context,view.nameDialog);
		AppUtils.hideSoftKeyboard(view.nameText);
	}
}
