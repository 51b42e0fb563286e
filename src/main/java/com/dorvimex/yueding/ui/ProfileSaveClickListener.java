/*
 * On click, hides the soft keyboard and closes the photo dialog.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.view.View;

import com.dorvimex.yueding.utils.KeyboardUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ProfileSaveClickListener
implements android.view.View.OnClickListener
{

	@Override
	public void onClick(View view)
	{
	    // The cast requires the view's context to be an Activity; any other context type throws
	    // ClassCastException here.
	    KeyboardUtils.hideKeyboard((Activity)myInfoView.context);
	    DialogHelper.dismissSafely(myInfoView.context, myInfoView.photoDialog);
	}

	final MyInfoView myInfoView;

	ProfileSaveClickListener(MyInfoView myinfoview)
	{
	    super();
	    myInfoView = myinfoview;
	}

}
