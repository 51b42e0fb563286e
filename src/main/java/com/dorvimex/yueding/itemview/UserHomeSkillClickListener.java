/*
 * Click listener that bindSkill in UserHomeSkillItemView attaches to a skill text, holding a
 * reference to that item view.
 */
package com.dorvimex.yueding.itemview;

import android.view.View;

class UserHomeSkillClickListener implements View.OnClickListener {

    final UserHomeSkillItemView itemView;

    UserHomeSkillClickListener(UserHomeSkillItemView userHomeSkillItemView) {
        itemView = userHomeSkillItemView;
    }

    @Override
    public void onClick(View view) {
    }
}
