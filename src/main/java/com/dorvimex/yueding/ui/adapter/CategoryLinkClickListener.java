/*
 * Handles clicks on the category link drawn inside a finished order's text. The link is drawn
 * without an underline, and a click opens TypeListActivity with the order's category id and name
 * under the keys the adapter supplies.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;

import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.ui.activity.TypeListActivity;
import com.dorvimex.yueding.utils.AppUtils;

class CategoryLinkClickListener implements AppUtils.SpanClickCallback {
	
	final OrderFinishedItemBinder binder;
	final BookOrder info;
	
	CategoryLinkClickListener(OrderFinishedItemBinder binder, BookOrder info) {
		this.binder = binder;
		this.info = info;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick() {
		Intent intent = new Intent(binder.adapter.context, TypeListActivity.class);
		intent.putExtra(binder.adapter.categoryIdKey, info.getCategoryId());
		intent.putExtra(binder.adapter.categoryNameKey, info.getCategoryName());
		binder.adapter.context.startActivity(intent);
		// The transition override needs an Activity, so a context that is not an Activity still
		// starts the list, but with the default animation.
		if (binder.adapter.context instanceof Activity) {
		AppUtils.overridePendingTransitionByType((Activity) binder.adapter.context, 2);
		}
	}
}
