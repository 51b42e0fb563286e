/*
 * Handles the reply to a score submission and keeps the submitted score for the success path.
 */
package com.dorvimex.yueding.ui.adapter;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class ScoreSubmitCallback extends
		DataLoader.SimpleListener<ApiResult.ResultHeaderBean> {

	final ScoreSelectListener listener;
	final float score;

	ScoreSubmitCallback(ScoreSelectListener listener, float score) {
		this.listener = listener;
		this.score = score;
	}

	@Override
	public void onError(VolleyError error, String errorMessage) {
		AppUtils.showToast(
				listener.adapter.context,
				listener.adapter.context
						.getString(R.string.check_cur_net_tips),
				Toast.LENGTH_SHORT);
		// Re-enabling the view lets the user rate again after a network failure; the failure
		// branch of onSuccess does the same.
		listener.view.setEnabled(true);
	}

	@Override
	public void onSuccess(ApiResult.ResultHeaderBean result, String tag) {
		if (result.getResult().getStatus() == 1) {
			AppUtils.showToast(
					listener.adapter.context,
					listener.adapter.context
							.getString(R.string.order_thanks_score),
					Toast.LENGTH_SHORT);
			// Storing the score on the order makes the row show the rated text and disable the
			// score view on its next bind. Message 100012 then makes OrderMessageHandler reload
			// both lists.
			listener.info.setScore(score);
			MessageCenter.getInstance().sendMessage(
					100012, 0, 0, null);
		} else {
			AppUtils.showToast(listener.adapter.context,
					result.getResult().getErrorMessage(), Toast.LENGTH_SHORT);
			listener.view.setEnabled(true);
		}
	}
}
