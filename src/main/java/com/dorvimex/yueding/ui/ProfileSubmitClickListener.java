/*
 * Click handler that only closes the profile view's photo dialog; unlike the save handler, it
 * leaves the keyboard as it is.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ProfileSubmitClickListener
implements android.view.View.OnClickListener
{

	@Override
	public void onClick(View view)
	{
	    DialogHelper.dismissSafely(myInfoView.context, myInfoView.photoDialog);
	}

	final MyInfoView myInfoView;

	ProfileSubmitClickListener(MyInfoView myinfoview)
	{
	    super();
	    myInfoView = myinfoview;
	}
}
