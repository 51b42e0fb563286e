/*
 * On click, gives the first element of values to the picker's setPrice, then closes the dialog
 * through DialogHelper.dismissSafely.
 */
package com.dorvimex.yueding.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dorvimex.yueding.ui.SkillAddView;

/**
 * 选中控件
 */
final class SelectItemClickListener implements View.OnClickListener {
    final SkillAddView picker;
    final int[] values;
    final Context context;
    final Dialog dialog;

    SelectItemClickListener(SkillAddView picker, int[] values, Context context, Dialog dialog) {
        this.picker = picker;
        this.values = values;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        // Only index 0 is read, so values must hold at least one element.
        picker.setPrice(values[0]);
        DialogHelper.dismissSafely(context, dialog);
    }
}
