/*
 * Confirm button for a custom skill name. A non-blank name enables submission and runs the
 * activity's title action, while a blank one only shows a tip.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * 自定义名称的确定按钮
 *
 */
class CustomSkillConfirmListener implements TitleBar.OnTitleListener {
    final MySkillActivity activity;

    CustomSkillConfirmListener(MySkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (activity.commentView != null) {
            // Trimming makes whitespace-only input count as empty, so "  " becomes "" and shows
            // the toast. If commentView is null, the click does nothing.
            String skillName = activity.commentView.getText().trim();
            if (!"".equals(skillName)) {
                activity.commentView.setSubmitEnabled(true);
                activity.handleTitleAction();
            } else {
                AppUtils.showToast(activity, activity.getString(R.string.my_skill_add_user_defined_null_tips), 0);
            }
        }
    }
}
