/*
 * Reacts to the skill picker in BookActivity. Cancelling goes through handleBack. Choosing a skill
 * opens BookFormActivity with the skill, the star data and entry type 1 when the activity's
 * enterType is 1; otherwise it shows the star detail for that skill in place.
 */
package com.dorvimex.yueding.ui.activity;

import android.content.Intent;

import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.ui.BookTypeView;
import com.dorvimex.yueding.utils.AppUtils;

class SkillSelectListener implements BookTypeView.BookTypeListener {

    final BookActivity bookActivity;

    SkillSelectListener(
            BookActivity activity) {
        bookActivity = activity;
    }

    @Override
    public void onCancel() {
        bookActivity.handleBack();
    }

    @Override
    public void onSkillSelected(StarSkill skill) {
        if (bookActivity.enterType == 1) {
            Intent intent = new Intent(bookActivity, BookFormActivity.class);
            intent.putExtra("skill_data_key", skill);
            intent.putExtra("star_data_key", bookActivity.starData);
            intent.putExtra("enter_type_key", 1);
            bookActivity.startActivity(intent);
            AppUtils.overridePendingTransitionByType(bookActivity, 2);
        } else {
            bookActivity.showStarDetail(skill);
        }

    }
}
