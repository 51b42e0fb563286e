/*
 * When a dialog it is attached to is cancelled, closes the profile view's gender dialog through
 * the helper; no profile data is changed.
 */
package com.dorvimex.yueding.ui;

import android.content.DialogInterface;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ProfileDismissListener
implements android.content.DialogInterface.OnCancelListener
{

	@Override
	public void onCancel(DialogInterface dialoginterface)
	{
	    DialogHelper.dismissSafely(myInfoView.context, myInfoView.genderDialog);
	}

	final MyInfoView myInfoView;

	ProfileDismissListener(MyInfoView myinfoview)
	{
	    super();
	    myInfoView = myinfoview;
	}
}
