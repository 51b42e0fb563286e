/*
 * Handles taps on the category tag that OrderAdapter links inside an unfinished order's plot text.
 * It opens TypeListActivity with that order's category id and name under the adapter's extra keys,
 * and draws the link without an underline.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;

import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.ui.activity.TypeListActivity;
import com.dorvimex.yueding.utils.AppUtils;

class CategoryLinkListener implements AppUtils.SpanClickCallback{
	final OrderAdapter adapter;
	final BookOrder customInfo;
	CategoryLinkListener(OrderAdapter adapter,BookOrder bookOrderInfo) {
		this.adapter = adapter;
		this.customInfo=bookOrderInfo;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);		
	}

	@Override
	public void onClick() {
		Intent intent = new Intent(adapter.context,TypeListActivity.class);
		intent.putExtra(adapter.categoryIdKey, customInfo.getCategoryId());
		intent.putExtra(adapter.categoryNameKey, customInfo.getCategoryName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
		// The transition call needs an Activity, so it is skipped when the adapter holds some
		// other kind of Context.
		if (adapter.context instanceof Activity) {
			AppUtils.overridePendingTransitionByType((Activity)adapter.context, 2);
			
		}
	}
	
}
