/*
 * Handles the reply to the register page's send-code request by showing a toast for the outcome.
 * An error brings a network tip and a null response a service tip. A status of -2 shows the
 * server's own message, and a status of 1 shows a sent notice.
 */
package com.dorvimex.yueding.login.phone;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ResultOnlyResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class SendCodeCallback extends DataLoader.SimpleListener<ResultOnlyResponse> {

	final PhoneRegisterActivity registerActivity;

	SendCodeCallback(PhoneRegisterActivity activity) {
		registerActivity = activity;
	}

	@Override
	public void onError(VolleyError error, String errTag) {
		// An error only shows a toast; the countdown started before the request keeps running.
		AppUtils.showToast(registerActivity, registerActivity.getString(R.string.check_cur_net_tips), Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(ResultOnlyResponse response, String url) {
		if (response == null) {
			AppUtils.showToast(registerActivity, registerActivity.getString(R.string.exception_service_tips), Toast.LENGTH_SHORT);
		} else if (response.getResult().getStatus() == -2) {
			AppUtils.showToast(registerActivity, response.getResult().getErrorMessage(), Toast.LENGTH_SHORT);
		} else if (response.getResult().getStatus() == 1) {
			AppUtils.showToast(registerActivity, registerActivity.getString(R.string.register_send_identify_code), Toast.LENGTH_SHORT);
		}
	}
}
