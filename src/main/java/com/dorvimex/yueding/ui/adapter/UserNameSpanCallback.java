/*
 * Link callback for the star name in a DiscoverBookAdapter row: the link is drawn without an
 * underline, and a click opens UserHomepageActivity with the row's actor profile as "user_data".
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;

import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.ui.activity.UserHomepageActivity;
import com.dorvimex.yueding.utils.AppUtils;

/** 
 * 点击明星名字进入其个人主页
 */
class UserNameSpanCallback implements AppUtils.SpanClickCallback {

	final DiscoverBookAdapter adapter;
	final RushOrder item;

	UserNameSpanCallback(DiscoverBookAdapter adapter, RushOrder item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick() {
		// Uses the adapter's isFastClick, so a star-name click within 300 ms of a row, avatar or
		// name click in the same adapter is dropped.
		if(adapter.isFastClick()){
			return ;
		}
		Intent intent = null;
		intent = new Intent();
		// Uses the adapter's context, which was set by its constructor or its latest
		// BookItemClickListener.
		intent.setClass(adapter.context, UserHomepageActivity.class);
		intent.putExtra("user_data",item.getActorInfo());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
		if(adapter.context instanceof Activity)
			AppUtils.overridePendingTransitionByType((Activity)adapter.context, 2);
	}
}
