/*
 * Turns a click on a fee-list item into a call to FeeListDialogPaySetListener with that item's
 * fee, comment and privilege count.
 */
package com.dorvimex.yueding.utils.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.dorvimex.yueding.bean2.PrivilegeInfo;

import java.util.List;

final class PayOptionClickListener implements AdapterView.OnItemClickListener {

	final List list;
	final DialogHelper.FeeListDialogPaySetListener callback;

	PayOptionClickListener(List list, DialogHelper.FeeListDialogPaySetListener callback) {
		this.list = list;
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
		int position, long id) {
		// The raw list must hold PrivilegeInfo objects and position must be in range. The callback
		// is not null-checked, unlike the other listeners here.
		int price = ((PrivilegeInfo) list.get(position)).getFee();
		String detail = ((PrivilegeInfo) list.get(position)).getComment();
		int call_count = ((PrivilegeInfo) list.get(position)).getPrivilegeCount();
		callback.onItemSelected(price, detail, call_count);
	}
}
