/*
 * Click handler for a hot-play tag on the book form that keeps one tag highlighted, records its
 * option id in subCategoryId (-1 means none) and turns a tag off when it is tapped again. After
 * the selection changes it fills the matching input field with the option's comment. If that field
 * already holds text, it asks through showReplaceDialog instead.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.StarSkill.SkillOption;
import com.dorvimex.yueding.itemview.InputEditItemView;
import com.dorvimex.yueding.utils.ScreenUtils;

class HotTagClickListener
    implements android.view.View.OnClickListener
{

    final BookFormView formView;
    final Button tagButton;

    HotTagClickListener(BookFormView bookformview, Button button)
    {
        formView = bookformview;
        tagButton = button;
    }

    @Override
    public void onClick(View view)
    {
        SkillOption skilloption = (SkillOption)view.getTag();
        // pendingIndex keeps the previously selected id so the loop below can find that button and
        // reset it.
        formView.pendingIndex = formView.subCategoryId;
        // With nothing selected, only the tapped button needs restyling.
        if(formView.subCategoryId == -1)
        {
            tagButton.setBackgroundResource(R.drawable.hot_play_bg_pressed);
            tagButton.setTextColor(Color.parseColor("#ffffff"));
            tagButton.setPadding(ScreenUtils.dpToPx(8F), 0, ScreenUtils.dpToPx(8F), 0);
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
                    // The previously selected button goes back to the normal style. If it is also
                    // the tapped button, the selection is cleared to -1, so a second tap
                    // deselects; any other tapped button is highlighted and becomes the selection.
                    if(skilloption1.getId() == formView.pendingIndex)
                    {
                        button.setBackgroundResource(R.drawable.hot_play_tag_selector);
                        button.setTextColor(Color.parseColor("#979797"));
                        button.setPadding(ScreenUtils.dpToPx(8F), 0, ScreenUtils.dpToPx(8F), 0);
                        if(skilloption1.getId() == skilloption.getId())
                            formView.subCategoryId = -1;
                    } else
                    if(skilloption1.getId() == skilloption.getId())
                    {
                        button.setBackgroundResource(R.drawable.hot_play_bg_pressed);
                        button.setTextColor(Color.parseColor("#ffffff"));
                        button.setPadding(ScreenUtils.dpToPx(8F), 0, ScreenUtils.dpToPx(8F), 0);
                        formView.subCategoryId = skilloption.getId();
                    }
                }
            }
        }
        // Only the first input whose content equals the option's param name is touched, and only
        // while a tag stays selected, so deselecting leaves the inputs alone. If that input
        // already holds text the replace dialog decides; otherwise the comment is written
        // directly.
        int i1 = formView.inputLayout.getChildCount();
        for(int j1 = 0; j1 < i1; j1++)
        {
            InputEditItemView inputedititemview = (InputEditItemView)formView.inputLayout.getChildAt(j1);
            if(inputedititemview.getContent() != null && inputedititemview.getContent().equals(skilloption.getParamName()) && formView.subCategoryId != -1)
            {
                if(inputedititemview.editText.getText().toString().length() > 0)
                {
                    formView.showReplaceDialog(skilloption, inputedititemview);
                    return;
                } else
                {
                    inputedititemview.editText.setText(skilloption.getComment());
                    return;
                }
            }
        }
    }
}
