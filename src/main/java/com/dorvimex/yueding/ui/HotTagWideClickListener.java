/*
 * Applies the same single-selection and tap-again-to-clear logic as HotTagClickListener to wider
 * tag buttons, with 20 dp horizontal and 8 dp vertical padding. subCategoryId holds the chosen
 * option id, or -1 for none. Unlike HotTagClickListener, it does not touch any input field.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.StarSkill.SkillOption;
import com.dorvimex.yueding.utils.ScreenUtils;

class HotTagWideClickListener
    implements android.view.View.OnClickListener
{

    final BookFormView formView;
    final Button tagButton;

    HotTagWideClickListener(BookFormView bookformview, Button button)
    {
        formView = bookformview;
        tagButton = button;
    }

    @Override
    public void onClick(View view)
    {
        SkillOption skilloption = (SkillOption)view.getTag();
        // pendingIndex keeps the old id so the loop can restore that button.
        formView.pendingIndex = formView.subCategoryId;
        if(formView.subCategoryId == -1)
        {
            tagButton.setBackgroundResource(R.drawable.hot_play_bg_pressed);
            tagButton.setTextColor(Color.parseColor("#ffffff"));
            // Padding is set again after each background change, because a new background drawable
            // can replace the view's padding with its own.
            tagButton.setPadding(ScreenUtils.dpToPx(20F), ScreenUtils.dpToPx(8F), ScreenUtils.dpToPx(20F), ScreenUtils.dpToPx(8F));
            formView.subCategoryId = skilloption.getId();
        } else
        {
            int i = formView.hotPlayList.getChildCount();
            for(int j = 0; j < i; j++)
            {
                LinearLayout linearlayout = (LinearLayout)formView.hotPlayList.getChildAt(j);
                int l = linearlayout.getChildCount();
                for(int k = 0; k < l; k++)
                {
                    View view1 = linearlayout.getChildAt(k);
                    Button button = (Button)view1.findViewById(R.id.hot_tag);
                    SkillOption skilloption1 = (SkillOption)button.getTag();
                    // Example: with tag 3 selected, tapping tag 7 restores 3, highlights 7 and
                    // leaves subCategoryId at 7; tapping 3 again instead restores it and sets -1.
                    if(skilloption1.getId() == formView.pendingIndex)
                    {
                        button.setBackgroundResource(R.drawable.hot_play_tag_selector);
                        button.setTextColor(Color.parseColor("#979797"));
                        button.setPadding(ScreenUtils.dpToPx(20F), ScreenUtils.dpToPx(8F), ScreenUtils.dpToPx(20F), ScreenUtils.dpToPx(8F));
                        if(skilloption1.getId() == skilloption.getId())
                            formView.subCategoryId = -1;
                    } else
                    if(skilloption1.getId() == skilloption.getId())
                    {
                        button.setBackgroundResource(R.drawable.hot_play_bg_pressed);
                        button.setTextColor(Color.parseColor("#ffffff"));
                        button.setPadding(ScreenUtils.dpToPx(20F), ScreenUtils.dpToPx(8F), ScreenUtils.dpToPx(20F), ScreenUtils.dpToPx(8F));
                        formView.subCategoryId = skilloption.getId();
                    }
                }
            }
        }
    }
}
