/*
 * Handles the button of the dialog shown after a comment post succeeds. It first dismisses the
 * dialog held on the comment view, then tells the view's listener, if one is set, that input is
 * done.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class CommentDialogClickListener implements android.view.View.OnClickListener
{
	final CommentPostCallback owner;
	
	CommentDialogClickListener(CommentPostCallback commentpostcallback)
	{
		owner = commentpostcallback;
	}

	@Override
	public void onClick(View view)
	{
		DialogHelper.dismissSafely(owner.view.context, owner.view.dialog);
		if (owner.view.listener != null)
			owner.view.listener.onInputDone();
	}
}
