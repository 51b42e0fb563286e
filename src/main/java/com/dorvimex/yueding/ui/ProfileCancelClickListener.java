/*
 * Click handler that only closes the gender dialog of the given profile view, leaving the chosen
 * gender and completeness unchanged.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ProfileCancelClickListener
implements android.view.View.OnClickListener
{

	@Override
	public void onClick(View view)
	{
	    DialogHelper.dismissSafely(myInfoView.context, myInfoView.genderDialog);
	}

	final MyInfoView myInfoView;

	ProfileCancelClickListener(MyInfoView myinfoview)
	{
	    super();
	    myInfoView = myinfoview;
	}
}
