/*
 * Reports the result of a password change. A status of 1 opens a success dialog whose button is
 * handled by ModifyPasswordDialogClickListener. Any other status shows the server's error message
 * as a toast, a null result shows a service-error toast, and a failed request shows a network
 * toast.
 */
package com.dorvimex.yueding.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ResultResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ModifyPasswordCallback extends DataLoader.SimpleListener<ResultResponse> {
	final ModifyPasswordView view;
	
	ModifyPasswordCallback(ModifyPasswordView view) {
		this.view = view;
	}
	
	@Override
    public void onError(VolleyError error, String cacheKey) {
		AppUtils.showToast(view.context, view.context.getString(R.string.check_cur_net_tips), Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(ResultResponse result, String cacheKey) {
    	if (result != null && result.getResult().getStatus() == 1) {
    		final String title = view.context.getString(R.string.modify_password_modify_success_title);
        	final String message = view.context.getString(R.string.modify_password_modify_success_content);
    		// The dialog is stored on the view so the click listener can reach and dismiss it
    		// through this callback's view field.
    		view.dialog = DialogHelper.showMessageDialog(view.context, 
					title, 
					message, 
					"我知道了", 
					"", 
					new ModifyPasswordDialogClickListener(this), 
					null, 
					null);
    	}else if (result != null) {
    		AppUtils.showToast(view.context, result.getResult().getErrorMessage(), Toast.LENGTH_SHORT);
    	}else {
    		AppUtils.showToast(view.context, view.context.getString(R.string.exception_service_tips), Toast.LENGTH_SHORT);
    	}
    }
}
