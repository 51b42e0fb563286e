/*
 * Runs once after a layout pass: reads the laid-out height, hands it to
 * DialogHelper.adjustLayoutHeight, then unregisters itself.
 */
package com.dorvimex.yueding.utils.dialog;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * 布局监听器
 * 布局加载完成后被回调，调整高度后移除自己
 */
final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LinearLayout layout;
    final Context context;

    LayoutListener(LinearLayout layout, Context context) {
        this.layout = layout;
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        int h = layout.getHeight();
        DialogHelper.adjustLayoutHeight(context, h, layout);
        // Without removal, the adjustment would repeat on every later layout pass.
        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);//移除自己
    }
}
