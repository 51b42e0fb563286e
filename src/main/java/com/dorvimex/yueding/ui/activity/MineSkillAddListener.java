/*
 * Confirms a custom skill entry. Non-blank text marks the comment view submit-enabled and runs the
 * back logic, blank text shows a toast, and a missing comment view makes the click do nothing.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.AppUtils;

class MineSkillAddListener implements TitleBar.OnTitleListener {

    final MineActivity activity;

    MineSkillAddListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (activity.commentView != null) {
            if (!"".equals(activity.commentView.getText().trim())) {
                activity.commentView.setSubmitEnabled(true);
                activity.onBackPressedLogic();
            } else {
                AppUtils.showToast(activity, activity.getString(R.string.my_skill_add_user_defined_null_tips), 0);
            }
        }
    }
}
