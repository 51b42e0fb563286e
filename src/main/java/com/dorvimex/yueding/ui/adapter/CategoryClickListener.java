/*
 * Opens TypeListActivity for one BookOrder's category when its highlighted #category# span is
 * tapped. It uses the owning BookListAdapter's context, its extra names and its double-click
 * timer, and it draws the span without an underline.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;

import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.ui.activity.TypeListActivity;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * 标签点击事件.
 * */
class CategoryClickListener implements AppUtils.SpanClickCallback {
    final BookListAdapter adapter;
    final BookOrder categoryInfo;

    CategoryClickListener(BookListAdapter bookListadapter, BookOrder categoryInfo) {
        this.adapter = bookListadapter;
        this.categoryInfo = categoryInfo;
    }
    
    @Override
    public void onClick() {
        // The adapter's lastClickTime is shared with the row listeners, so this tap is ignored if
        // any list tap came within 300 ms before it.
        if (!adapter.isDoubleClick()) {
            Intent intent = new Intent(adapter.context, TypeListActivity.class);
            intent.putExtra(adapter.categoryIdKey, categoryInfo.getCategoryId());
            intent.putExtra(adapter.categoryNameKey, categoryInfo.getCategoryName());
            adapter.context.startActivity(intent);
            if (adapter.context instanceof Activity) {
                AppUtils.overridePendingTransitionByType((Activity)adapter.context, 2);
            }
        }
    }
    
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);// 去掉下划线
      }
}
