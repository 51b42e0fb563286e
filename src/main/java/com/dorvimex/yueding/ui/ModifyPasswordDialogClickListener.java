/*
 * Button handler for the password-success dialog: it dismisses the dialog stored on the view, then
 * broadcasts message 100029 through MessageCenter with zero arguments.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.event.MessageCenter;

class ModifyPasswordDialogClickListener implements View.OnClickListener {
	final ModifyPasswordCallback parent;
	
	ModifyPasswordDialogClickListener(ModifyPasswordCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v) {
		parent.view.dialog.dismiss();
		MessageCenter.getInstance().sendMessage(100029, 0, 0, null);
	}
}
