/*
 * Watches one editable field on ReviseBookActivity. Each edit is copied into the matching page
 * property, and the remaining-characters hint is updated when the parameter asks for it.
 */
package com.dorvimex.yueding.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.PageParam;
import com.dorvimex.yueding.itemview.InputEditItemView;

class ReviseTextWatcher implements TextWatcher {

    final ReviseBookActivity activity;
    final PageParam pageParam;
    /**
     * index picks the entry in activity.pageProps, and maxLength is the limit the hint counts down
     * from.
     */
    final int index, maxLength;
    final InputEditItemView itemView;

    ReviseTextWatcher(ReviseBookActivity activity1, int index1, PageParam pageParam1, int maxLength1, InputEditItemView inputEditItemView) {
        this.activity = activity1;
        this.index = index1;
        this.pageParam = pageParam1;
        this.maxLength = maxLength1;
        this.itemView = inputEditItemView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        // index must be within pageProps, because get runs on every change.
        activity.pageProps.get(index).setValue(content);
        if (pageParam.getIsShowWordCount() == 1) {
            //提示文字需要更新
            int current = maxLength - content.length();
            itemView.lengthLimit.setText(activity.getString(R.string.book_can_input) + current +
                    activity.getString(R.string.book_can_input_suf));
        }
    }
}
