/*
 * Confirm action for a book form dialog: it dismisses the form's confirmDialog, then writes the
 * SkillOption's comment into the input field, replacing any text already there.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.bean2.StarSkill.SkillOption;
import com.dorvimex.yueding.itemview.InputEditItemView;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class CommentClickListener
    implements android.view.View.OnClickListener
{

    final BookFormView formView;
    final InputEditItemView itemView;
    final SkillOption tag;

    CommentClickListener(BookFormView bookformview, InputEditItemView inputedititemview, SkillOption skilloption)
    {
        formView = bookformview;
        itemView = inputedititemview;
        tag = skilloption;
    }

    @Override
    public void onClick(View view)
    {
        DialogHelper.dismissSafely(formView.context, formView.confirmDialog);
        itemView.editText.setText(tag.getComment());
    }
}
