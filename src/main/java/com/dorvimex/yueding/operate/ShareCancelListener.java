/*
 * When the share dialog is cancelled, dismisses the owning ShareHelper's dialog through
 * DialogHelper, then notifies its cancel callback if one is set.
 */
package com.dorvimex.yueding.operate;

import android.content.DialogInterface;

import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

 class ShareCancelListener implements android.content.DialogInterface.OnCancelListener{

	final  ShareHelper shareHelper;
	 
	
	ShareCancelListener(ShareHelper helper) {
		shareHelper = helper;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		Logger.i(ShareHelper.TAG, "分享取消!");
		
		// Needs the helper's anchorView, which bind sets.
		DialogHelper.dismissSafely(shareHelper.anchorView.getContext(), shareHelper.shareDialog);
		if(shareHelper.cancelCallback != null)
			shareHelper.cancelCallback.onShareCancelled();
	}

}
