/*
 * Text watcher for one input field of the book form. After each edit it stores the text as the
 * value of the PageParam at pos. When the word count display is on, it also shows how many
 * characters remain.
 */
package com.dorvimex.yueding.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.PageParam;
import com.dorvimex.yueding.itemview.InputEditItemView;

class WordCountWatcher
    implements TextWatcher
{

    final BookFormView formView;
    final int pos;
    final InputEditItemView itemView;
    final PageParam pageParam;
    final int wordCount;

    WordCountWatcher(BookFormView bookformview, int i, PageParam pageparam, int j, InputEditItemView inputedititemview)
    {
        formView = bookformview;
        pos = i;
        pageParam = pageparam;
        wordCount = j;
        itemView = inputedititemview;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        String s = editable.toString();
        ((PageParam)formView.pageProps.get(pos)).setValue(s);
        // The remaining count is wordCount minus the text length: a limit of 50 with 12 characters
        // shows 38 between the two string resources, and a longer text gives a negative number
        // because nothing clamps it.
        if(pageParam.getIsShowWordCount() == 1)
        {
            int i = s.length();
            int j = wordCount - i;
            StringBuilder stringbuilder = new StringBuilder();
            String s1 = formView.context.getString(R.string.book_can_input);
            String s2 = stringbuilder.append(s1).append(j).append(formView.context.getString(R.string.book_can_input_suf)).toString();
            itemView.lengthLimit.setText(s2);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
