/*
 * Receives the rating chosen in the adapter's rate dialog for one order and submits it through
 * ApiManager.setScore. The reply goes to ScoreSubmitCallback, which reads the adapter, view and
 * order back from this listener.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.CustomButton;

class ScoreSelectListener implements CustomButton.CustomButtonListener {

	final OrderAdapter adapter;
	final View view;
	final BookOrder info;
	final long orderId;

	ScoreSelectListener(OrderAdapter adapter, View view, BookOrder info,
			long orderId) {
		this.adapter = adapter;
		this.view = view;
		this.info = info;
		this.orderId = orderId;
	}

	/**
	 * Text clicks and input confirmation are ignored; only a selected score acts.
	 */
	@Override
	public void onTextClick(String actionTag) {
	}

	@Override
	public void onScoreSelected(float score) {
		// A zero score is refused with a toast and the dialog stays open, so another value can be
		// picked.
		if (score == 0) {
			Toast.makeText(adapter.context,
					adapter.context.getString(R.string.order_score_zero),
					Toast.LENGTH_SHORT).show();
		} else {
			// The rate dialog closes before the request goes out.
			DialogHelper.dismissSafely(adapter.context,
					adapter.rateDialog);
			ApiManager.getInstance().setScore(new ScoreSubmitCallback(this, score),
					orderId, score);

		}
	}

	@Override
	public void onInputConfirm(String first, String second, String third) {
	}
}
