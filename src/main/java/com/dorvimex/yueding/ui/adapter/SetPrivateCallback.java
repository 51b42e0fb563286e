/*
 * Handles the reply when PrivacyToggleListener sent an order whose flag was 1. On status 1 it sets
 * the order's flag to 0 and redraws the list through notifyDataSetChanged.
 */
package com.dorvimex.yueding.ui.adapter;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class SetPrivateCallback extends DataLoader.SimpleListener<ApiResult.ResultHeaderBean> {
	
	final PrivacyToggleListener listener;
	
	SetPrivateCallback(PrivacyToggleListener listener) {
		this.listener = listener;
	}

	@Override
	public void onError(VolleyError error, String tag) {
		AppUtils.showToast(listener.holder.adapter.context,
				listener.holder.adapter.context
						.getString(R.string.check_cur_net_tips),
				Toast.LENGTH_SHORT);
	}
	@Override
	public void onSuccess(ApiResult.ResultHeaderBean result, String tag) {
		if (result != null && result.getResult().getStatus() == 1) {
			AppUtils.showToast(listener.holder.adapter.context,
					listener.holder.adapter.context
							.getString(R.string.order_set_private_success),
					Toast.LENGTH_SHORT);
			// The flag is changed locally only once the server accepts, so a failed request leaves
			// the row as it was.
			listener.holder.orderItem.getCustominfo().setIsPrivate(0);
			listener.holder.adapter.notifyDataSetChanged();
		} else if(result != null && result.getResult().getStatus() == -2){
			AppUtils.handleErrorCodeWithMessage(
					listener.holder.adapter.context,
					result.getResult().getErrorCode(), result.getResult());
		}else {
			AppUtils.showToast(listener.holder.adapter.context,
					listener.holder.adapter.context
							.getString(R.string.check_cur_net_tips),
					Toast.LENGTH_SHORT);
		}
	}
}
