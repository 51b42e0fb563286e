/*
 * Callback for the #category# tag highlighted inside a custom-challenge row's text. It draws the
 * tag without an underline. On click it opens TypeListActivity with the BookOrder's category id
 * and name, using the adapter's CATEGORY_ID_KEY and CATEGORY_NAME_KEY as extra names. It does
 * nothing while the adapter's clickEnabled flag is false.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;

import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.ui.activity.TypeListActivity;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * 分类名称
 */
class CategoryClickListener2 implements AppUtils.SpanClickCallback
{
	final DynamicFeedAdapter adapter;
	
	BookOrder categoryInfo;
	
	CategoryClickListener2(DynamicFeedAdapter adapter, BookOrder item)
	{
		this.adapter = adapter;
		this.categoryInfo = item;
	}
	
	@Override
	public void updateDrawState(TextPaint ds)
	{
		// Turns off the link underline that a clickable span would otherwise draw, so only the
		// highlight marks the tag.
		ds.setUnderlineText(false);
	}
	
	@Override
	public void onClick()
	{
		// The flag is checked at click time, so setClickEnabled(false) also silences tags in rows
		// bound before the change.
		if (!adapter.clickEnabled)
		{
			return;
		}
		
		// From DynamicFeedAdapter to TypeListActivity
		Intent i = new Intent(adapter.context, TypeListActivity.class);
		i.putExtra(adapter.CATEGORY_ID_KEY, categoryInfo.getCategoryId());
		i.putExtra(adapter.CATEGORY_NAME_KEY, categoryInfo.getCategoryName());
		adapter.context.startActivity(i);
		
		if (adapter.context instanceof Activity)
		{
			AppUtils.overridePendingTransitionByType((Activity) adapter.context, 2);
		}
	}
}
