/*
 * Click handler that only closes the guide's comment dialog through DialogHelper.dismissSafely,
 * which takes the context along with the dialog.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class GuideLinkClickListener implements View.OnClickListener {
	final GuideViewShiping owner;

	GuideLinkClickListener(GuideViewShiping guideViewShiping) {
		this.owner = guideViewShiping;
	}

	@Override
	public void onClick(View view) {
		DialogHelper.dismissSafely(owner.context, owner.commentDialog);
	}
}
