/*
 * Receives the confirmed name from the name dialog. A non-empty name is shown, stored on the user
 * info and followed by a completeness report; null or empty input only closes the dialog.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.CustomButton;

class NameInputListener
implements CustomButton.CustomButtonListener
{

	@Override
	public void onNameConfirmed(String s)
	{
	    if (s != null && s.length() != 0)
	    {
	        myInfoView.nameText.setText(s);
	        myInfoView.userInfo.setName(s);
	        DialogHelper.dismissSafely(myInfoView.context, myInfoView.nameDialog);
	        if (myInfoView.listener != null)
	            if (myInfoView.isComplete())
	                myInfoView.listener.onCompleteChanged(true);
	            else
	                myInfoView.listener.onCompleteChanged(false);
	    } else
	    {
	        DialogHelper.dismissSafely(myInfoView.context, myInfoView.nameDialog);
	    }
	}

	/**
	 * The value and extra-text callbacks of the button interface are not used here and do nothing.
	 */
	@Override
	public void onValueChanged(float f)
	{
	}

	@Override
	public void onExtraTextChanged(String s, String s1, String s2)
	{
	}

	final MyInfoView myInfoView;

	NameInputListener(MyInfoView myinfoview)
	{
	    super();
	    myInfoView = myinfoview;
	}
}
