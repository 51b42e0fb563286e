/*
 * On click, looks up indices[index], hands it to SkillAddView.setPrice and closes the dialog
 * through DialogHelper.dismissSafely.
 */
package com.dorvimex.yueding.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dorvimex.yueding.ui.SkillAddView;

final class ItemSelectClickListener implements View.OnClickListener {

	final SkillAddView itemListener;
	final int[] indices;
	final int index;
	final Context context;
	final Dialog dialog;

	ItemSelectClickListener(SkillAddView itemListener, int[] indices,
			int index, Context context, Dialog dialog) {
		this.itemListener = itemListener;
		this.indices = indices;
		this.index = index;
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// index must lie within indices, or the lookup throws before the dialog is closed.
		itemListener.setPrice(indices[index]);
		DialogHelper.dismissSafely(context, dialog);
	}
}
