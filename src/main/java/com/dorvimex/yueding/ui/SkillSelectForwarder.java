/*
 * Passes a StarSkill picked in the BookPagerAdapter on to the BookTypeView's listener, read at tap
 * time, and drops it when no listener is set.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.ui.adapter.BookPagerAdapter;

class SkillSelectForwarder
    implements BookPagerAdapter.PageSelectListener
{

    final BookTypeView typeView;

    SkillSelectForwarder(BookTypeView booktypeview)
    {
        typeView = booktypeview;
    }

    @Override
    public void onPageItemSelected(StarSkill starskill)
    {
        if(typeView.listener != null)
            typeView.listener.onSkillSelected(starskill);
    }
}
