/*
 * Starts a 480 by 480 photo pick from the host's context, which must be an Activity for the cast.
 * It then dismisses the host's photo dialog.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.view.View;

import com.dorvimex.yueding.utils.KeyboardUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ShareClickListener5 implements View.OnClickListener {
	final MyInfoView host;
	
	ShareClickListener5(MyInfoView host) {
		this.host = host;
	}
	
	@Override
	public void onClick(View v) {
		KeyboardUtils.pickPhoto((Activity) host.context, 480, 480);
		DialogHelper.dismissSafely(host.context, host.photoDialog);
	}
}
