/*
 * Handles a tap in the gender picker by closing the gender dialog, showing the chosen gender and
 * storing it on the user info. It then tells the view's listener, if one is set, whether the
 * profile is now complete.
 */
package com.dorvimex.yueding.ui;

import android.view.View;
import android.widget.AdapterView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class GenderPickerItemListener
implements android.widget.AdapterView.OnItemClickListener
{

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
	{
	    DialogHelper.dismissSafely(myInfoView.context, myInfoView.genderDialog);
	    // Position 0 maps to sex 1 and position 1 to sex 2. Any other position changes neither
	    // text nor stored value, but still triggers the completeness report below.
	    switch (i)
	    {
	    case 0:
	        myInfoView.genderText.setText(myInfoView.context.getString(R.string.my_info_gender_male));
	        if (myInfoView.userInfo.getSex() != 1)
	            myInfoView.userInfo.setSex(1);
	        break;
	    case 1:
	        myInfoView.genderText.setText(myInfoView.context.getString(R.string.my_info_gender_female));
	        if (myInfoView.userInfo.getSex() != 2)
	            myInfoView.userInfo.setSex(2);
	        break;
	    default:
	        break;
	    }
	    if (myInfoView.listener != null)
	        if (myInfoView.isComplete())
	            myInfoView.listener.onCompleteChanged(true);
	        else
	            myInfoView.listener.onCompleteChanged(false);
	}

	final MyInfoView myInfoView;

	GenderPickerItemListener(MyInfoView myinfoview)
	{
	    super();
	    myInfoView = myinfoview;
	}
}
